package com.welvitix.Explorers.ui;

// SKELETON: generated placeholder, to be rewritten
public class UndoableHitListItemDelete extends javax.swing.undo.AbstractUndoableEdit {
    public UndoableHitListItemDelete(com.commonplatform.framework.ui.JTreeEx a0, javax.swing.tree.MutableTreeNode[] a1, com.welvitix.treemodel.DefaultTreeNode[] a2) {
    }
}
