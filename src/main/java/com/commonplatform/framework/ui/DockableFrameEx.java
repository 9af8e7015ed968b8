package com.commonplatform.framework.ui;

// SKELETON: generated placeholder, to be rewritten
public class DockableFrameEx extends javax.swing.JComponent {
    public DockableFrameEx(String a0) {
    }
    public java.awt.Container getContentPane() {
        return null;
    }
    public com.commonplatform.framework.ui.DockContext getContext() {
        return null;
    }
    public void setDockable(int a0) {

    }
    public void showFrame(boolean a0) {

    }
}
