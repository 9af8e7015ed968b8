package com.commonplatform.framework.ui;

// SKELETON: generated placeholder, to be rewritten
public class ProgressDialog extends javax.swing.JDialog {
    public ProgressDialog(java.awt.Dialog a0, com.commonplatform.framework.ui.ProgressMonitor a1) {
    }
    public ProgressDialog(java.awt.Frame a0, String a1, com.commonplatform.framework.ui.ProgressMonitor a2) {
    }
    public static com.commonplatform.framework.ui.ProgressMonitor createModalProgressMonitor(java.awt.Frame a0, String a1, int a2, boolean a3, int a4) {
        return null;
    }
}
