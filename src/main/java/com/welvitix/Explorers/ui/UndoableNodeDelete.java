package com.welvitix.Explorers.ui;

import com.commonplatform.framework.ui.JTreeEx;
import com.welvitix.treemodel.DefaultTreeNode;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.UndoableEdit;

/**
 * UndoableNodeDelete - the undo of deleting nodes of the Database Explorer: undo puts each deleted node back under its
 * parent and restores what it stands for, redo deletes it again. The explorer hands each edit the whole selection
 * (with nulls and nodes of other kinds), so an edit takes only its kind of node and only where it needs to.
 */
abstract class UndoableNodeDelete extends AbstractUndoableEdit {

    private static final long serialVersionUID = 1L;

    private final JTreeEx m_Tree;
    private final MutableTreeNode[] m_Parents;
    private final DefaultTreeNode[] m_Nodes;

    UndoableNodeDelete(JTreeEx tree, MutableTreeNode[] parents, DefaultTreeNode[] nodes) {
        m_Tree = tree;
        m_Parents = parents;
        m_Nodes = nodes;
    }

    /** Whether the node (or null) is of this edit's kind. */
    protected abstract boolean handles(DefaultTreeNode node);

    /** Restores what the deleted node stands for (files, list entries). */
    protected abstract void restore(DefaultTreeNode node, MutableTreeNode parent);

    /** Deletes what the node stands for again. */
    protected abstract void delete(DefaultTreeNode node, MutableTreeNode parent);

    @Override
    public void undo() {
        super.undo();
        for (int i = 0; i < m_Nodes.length; i++) {
            if (handles(m_Nodes[i]) && m_Nodes[i].getParent() == null) {
                restore(m_Nodes[i], m_Parents[i]);
                model().insertNodeInto(m_Nodes[i], m_Parents[i], m_Parents[i].getChildCount());
            }
        }
    }

    @Override
    public void redo() {
        super.redo();
        for (int i = 0; i < m_Nodes.length; i++) {
            if (handles(m_Nodes[i]) && m_Nodes[i].getParent() != null) {
                delete(m_Nodes[i], m_Parents[i]);
                model().removeNodeFromParent(m_Nodes[i]);
            }
        }
    }

    /** Takes in the explorer's further edits of the same delete and kind, so that one Undo undoes one Delete. */
    @Override
    public boolean addEdit(UndoableEdit edit) {
        return edit.getClass() == getClass() && ((UndoableNodeDelete) edit).m_Nodes == m_Nodes;
    }

    private DefaultTreeModel model() {
        return (DefaultTreeModel) m_Tree.getModel();
    }
}
