/*
 * Undoes and redoes the Delete of saved queries. Each hook only restores or deletes the query's
 * file through RecoverableFileDeleteManager; UndoableNodeDelete puts the node back or removes it.
 */
package com.welvitix.Explorers.ui;

import com.commonplatform.framework.ui.JTreeEx;
import com.welvitix.treemodel.DefaultTreeNode;
import com.welvitix.treemodel.QueryNode;
import com.welvitix.util.RecoverableFileDeleteManager;

import javax.swing.tree.MutableTreeNode;

/**
 * UndoableQueryDelete - the undo of deleting saved queries: their files and nodes come back.
 */
public class UndoableQueryDelete extends UndoableNodeDelete {

    private static final long serialVersionUID = 1L;

    public UndoableQueryDelete(JTreeEx tree, MutableTreeNode[] parents, DefaultTreeNode[] nodes) {
        super(tree, parents, nodes);
    }

    @Override
    protected boolean handles(DefaultTreeNode node) {
        // Hit lists, hits and null entries in the shared selection are skipped.
        return node instanceof QueryNode;
    }

    @Override
    protected void restore(DefaultTreeNode node, MutableTreeNode parent) {
        RecoverableFileDeleteManager.restoreFile(((QueryNode) node).getQuery().getFilePath());
    }

    @Override
    protected void delete(DefaultTreeNode node, MutableTreeNode parent) {
        // Unlike the hit list edit, no DatabaseManager entry is touched; only the file goes.
        RecoverableFileDeleteManager.deleteFile(((QueryNode) node).getQuery().getFilePath());
    }
}
