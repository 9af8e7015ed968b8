package com.commonplatform.framework.ui;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * A titled panel that the main window docks beside its desktop (MDIMainFrame.addDockableFrame) on the side its
 * DockContext names; panels sharing a side are tabs of one tabbed pane.
 */
public class DockableFrameEx extends JPanel {
    private static final long serialVersionUID = 1L;

    private final String m_Title;
    private final DockContext m_Context = new DockContext();

    public DockableFrameEx(String title) {
        super(new BorderLayout());
        m_Title = title;
    }

    public String getTitle() {
        return m_Title;
    }

    public Container getContentPane() {
        return this;
    }

    public DockContext getContext() {
        return m_Context;
    }

    /**
     * sides: the DockContext side bits the panel may be docked on. The panel stays in the area of its init side (the
     * panels cannot be moved to another area), so the sides choose nothing.
     */
    public void setDockable(int sides) {
    }

    /** Shows the panel in its area, bringing its tab to the front when it shares the area. */
    public void showFrame(boolean show) {
        if (show && getParent() instanceof JTabbedPane) {
            ((JTabbedPane) getParent()).setSelectedComponent(this);
        }
    }
}
