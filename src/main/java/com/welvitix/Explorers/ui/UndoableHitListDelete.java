/*
 * Undoes and redoes the Delete of plain and merged hit lists, supplying the per-node hooks that
 * UndoableNodeDelete calls. On undo the list's file is brought back and the list is added to the
 * DatabaseManager again; the base class then puts the node back under its parent. On redo the list
 * is deleted through the DatabaseManager before the base class removes the node.
 */
package com.welvitix.Explorers.ui;

import com.commonplatform.database.DatabaseManager;
import com.commonplatform.framework.ui.JTreeEx;
import com.welvitix.treemodel.DefaultTreeNode;
import com.welvitix.treemodel.HitListNode;
import com.welvitix.treemodel.MergedHitListNode;
import com.welvitix.util.RecoverableFileDeleteManager;

import javax.swing.tree.MutableTreeNode;

/**
 * UndoableHitListDelete - the undo of deleting hit lists and merged hit lists: their files, their places in the
 * DatabaseManager and their nodes come back.
 */
public class UndoableHitListDelete extends UndoableNodeDelete {

    private static final long serialVersionUID = 1L;

    public UndoableHitListDelete(JTreeEx tree, MutableTreeNode[] parents, DefaultTreeNode[] nodes) {
        super(tree, parents, nodes);
    }

    @Override
    protected boolean handles(DefaultTreeNode node) {
        // Queries, hits and null entries in the shared selection return false and are left to the
        // other edits.
        return node instanceof HitListNode || node instanceof MergedHitListNode;
    }

    @Override
    protected void restore(DefaultTreeNode node, MutableTreeNode parent) {
        if (node instanceof HitListNode) {
            // The file is restored before the list goes back into the DatabaseManager.
            RecoverableFileDeleteManager.restoreFile(((HitListNode) node).getHitList().getFilePath());
            DatabaseManager.getInstance().addHitList(((HitListNode) node).getHitList());
        } else {
            RecoverableFileDeleteManager.restoreFile(((MergedHitListNode) node).getHitList().getFilePath());
            DatabaseManager.getInstance().addHitList(((MergedHitListNode) node).getHitList());
        }
    }

    @Override
    protected void delete(DefaultTreeNode node, MutableTreeNode parent) {
        // No RecoverableFileDeleteManager call is made here; redo goes only through
        // DatabaseManager.deleteHitList.
        if (node instanceof HitListNode) {
            DatabaseManager.getInstance().deleteHitList(((HitListNode) node).getHitList());
        } else {
            DatabaseManager.getInstance().deleteHitList(((MergedHitListNode) node).getHitList());
        }
    }
}
