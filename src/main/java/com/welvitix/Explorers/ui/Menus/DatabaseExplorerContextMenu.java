package com.welvitix.Explorers.ui.Menus;

// SKELETON: generated placeholder, to be rewritten
public class DatabaseExplorerContextMenu extends javax.swing.JPopupMenu {
    public DatabaseExplorerContextMenu(javax.swing.tree.TreePath a0) {
    }
}
