package com.commonplatform.framework.ui;

// SKELETON: generated placeholder, to be rewritten
public class StickyDialog extends javax.swing.JDialog {
    public  boolean m_dontAskAgain;
    public StickyDialog(com.commonplatform.framework.mdi.MDIMainFrame a0, String a1, boolean a2) {
    }
    public int getResult() {
        return 0;
    }
    protected void onClose() {

    }
    public void setMessage(String a0) {

    }
}
