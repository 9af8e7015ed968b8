package com.commonplatform.framework.ui;

// SKELETON: generated placeholder, to be rewritten
public class MessageDialog {
    public static void showErrorDialog(String a0, String a1) {

    }
    public static void showErrorDialog(java.awt.Frame a0, String a1, String a2) {

    }
    public static void showMessageBox(String a0, String a1) {

    }
    public static void showMessageBox(java.awt.Frame a0, String a1, String a2) {

    }
}
