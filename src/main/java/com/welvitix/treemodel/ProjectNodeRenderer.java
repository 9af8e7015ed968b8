package com.welvitix.treemodel;

// SKELETON: generated placeholder, to be rewritten
public class ProjectNodeRenderer extends javax.swing.tree.DefaultTreeCellRenderer {
    public ProjectNodeRenderer() {
    }
}
