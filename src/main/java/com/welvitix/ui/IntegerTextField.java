package com.welvitix.ui;

// SKELETON: generated placeholder, to be rewritten
public class IntegerTextField extends javax.swing.JTextField {
    public IntegerTextField() {
    }
    public long getValue() {
        return 0;
    }
    public void setRange(int a0, int a1) {

    }
    public void setValue(long a0) {

    }
}
