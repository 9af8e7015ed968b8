package com.welvitix.Explorers.ui;

// SKELETON: generated placeholder, to be rewritten
public class UndoableMergeHitList extends javax.swing.undo.AbstractUndoableEdit {
    public UndoableMergeHitList(com.commonplatform.framework.ui.JTreeEx a0, com.welvitix.treemodel.DefaultDatabaseNode[] a1, com.welvitix.treemodel.MergedHitListNode a2, com.welvitix.treemodel.MergedHitListNode a3) {
    }
}
