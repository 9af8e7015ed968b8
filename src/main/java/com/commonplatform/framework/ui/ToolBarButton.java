package com.commonplatform.framework.ui;

// SKELETON: generated placeholder, to be rewritten
public class ToolBarButton {
    public ToolBarButton(javax.swing.ImageIcon a0) {
    }
    public void addActionListener(java.awt.event.ActionListener a0) {

    }
}
