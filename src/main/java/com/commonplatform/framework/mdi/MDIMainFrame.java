package com.commonplatform.framework.mdi;

// SKELETON: generated placeholder, to be rewritten
public class MDIMainFrame extends com.commonplatform.framework.ui.ApplicationFrame {
    /** The desktop that holds the document windows (JInternalFrames). */
    public javax.swing.JDesktopPane getDesktop() {
        return null;
    }
    /** Docks the panel in the area its DockContext init side names, and shows it. */
    public void addDockableFrame(com.commonplatform.framework.ui.DockableFrameEx frame) {
    }
}
