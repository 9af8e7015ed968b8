package com.commonplatform.framework.ui;

// SKELETON: generated placeholder, to be rewritten
public class ApplicationFrame extends javax.swing.JFrame {
}
