package com.welvitix.ui;

// SKELETON: generated placeholder, to be rewritten
public class FilenameTextField extends javax.swing.JTextField {
    public FilenameTextField(int a0) {
    }
}
