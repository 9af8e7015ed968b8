package com.welvitix.Explorers.ui.Menus;

// SKELETON: generated placeholder, to be rewritten
public class ContextMenuItem extends javax.swing.JMenuItem {
    protected  boolean m_Enable;
    public ContextMenuItem(javax.swing.JPopupMenu a0, com.welvitix.Explorers.ui.actions.ExplorerAction a1) {
    }
}
