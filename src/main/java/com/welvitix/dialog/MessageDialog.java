package com.welvitix.dialog;

// SKELETON: generated placeholder, to be rewritten
public class MessageDialog {
    public static com.welvitix.dialog.MessageDialog showCancellableMessage(javax.swing.JFrame a0, String a1, String a2, String a3, int a4) {
        return null;
    }
    public static void showMessage(javax.swing.JFrame a0, String a1, String a2, String a3, int a4) {

    }
    public boolean isCancelled() {
        return false;
    }
}
