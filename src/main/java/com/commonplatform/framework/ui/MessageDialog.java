package com.commonplatform.framework.ui;

import java.awt.Frame;

import javax.swing.JOptionPane;

/**
 * Error and information messages over the given frame, or over the main window when none is given.
 */
public class MessageDialog {

    public static void showErrorDialog(String title, String message) {
        showErrorDialog(Application.getInstance().getMainFrame(), title, message);
    }

    public static void showErrorDialog(Frame parent, String title, String message) {
        JOptionPane.showMessageDialog(parent, message, title, JOptionPane.ERROR_MESSAGE);
    }

    public static void showMessageBox(String title, String message) {
        showMessageBox(Application.getInstance().getMainFrame(), title, message);
    }

    public static void showMessageBox(Frame parent, String title, String message) {
        JOptionPane.showMessageDialog(parent, message, title, JOptionPane.INFORMATION_MESSAGE);
    }
}
