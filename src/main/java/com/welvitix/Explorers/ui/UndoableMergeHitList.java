package com.welvitix.Explorers.ui;

import com.commonplatform.database.DatabaseManager;
import com.commonplatform.database.HitList;
import com.commonplatform.database.MergedHitList;
import com.commonplatform.framework.ui.JTreeEx;
import com.welvitix.treemodel.DefaultDatabaseNode;
import com.welvitix.treemodel.HitListNode;
import com.welvitix.treemodel.MergedHitListNode;
import com.welvitix.util.RecoverableFileDeleteManager;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.undo.AbstractUndoableEdit;

/**
 * UndoableMergeHitList - the undo of merging hit lists. A merge into a new merged list is undone by deleting that list
 * (file, DatabaseManager entry, node) and redone by bringing it back; a merge into a selected merged list is undone by
 * taking out the hits the merged lists added and redone by merging them again. Made right after the merge, it also
 * shows the merged hits under the list's node.
 */
public class UndoableMergeHitList extends AbstractUndoableEdit {

    private static final long serialVersionUID = 1L;

    private final JTreeEx m_Tree;
    private final DefaultDatabaseNode[] m_Merged;
    private final MergedHitListNode m_Node;
    private final MergedHitListNode m_Existing;
    private final MutableTreeNode m_Parent;

    /**
     * @param merged the selected lists; null where a list added nothing
     * @param node the node of the merged list
     * @param existing the same node when the lists were merged into a selected merged list, null for a new one
     */
    public UndoableMergeHitList(JTreeEx tree, DefaultDatabaseNode[] merged, MergedHitListNode node,
        MergedHitListNode existing) {
        m_Tree = tree;
        m_Merged = merged;
        m_Node = node;
        m_Existing = existing;
        m_Parent = (MutableTreeNode) node.getParent();
        update();
    }

    @Override
    public void undo() {
        super.undo();
        MergedHitList list = m_Node.getHitList();
        if (m_Existing == null) {
            DatabaseManager.getInstance().deleteHitList(list);
            model().removeNodeFromParent(m_Node);
            return;
        }
        for (Object source : sources()) {
            list.unmerge(source);
        }
        list.save();
        update();
    }

    @Override
    public void redo() {
        super.redo();
        MergedHitList list = m_Node.getHitList();
        if (m_Existing == null) {
            RecoverableFileDeleteManager.restoreFile(list.getFilePath());
            DatabaseManager.getInstance().addHitList(list);
            model().insertNodeInto(m_Node, m_Parent, m_Parent.getChildCount());
            return;
        }
        for (Object source : sources()) {
            if (source instanceof HitList) {
                list.mergeHitList((HitList) source);
            } else {
                list.mergeHitList((MergedHitList) source);
            }
        }
        list.save();
        update();
    }

    /** The lists that were merged into the list (HitList or MergedHitList). */
    private List<Object> sources() {
        List<Object> sources = new ArrayList<>();
        for (DefaultDatabaseNode merged : m_Merged) {
            if (merged instanceof HitListNode) {
                sources.add(((HitListNode) merged).getHitList());
            } else if (merged != null && merged != m_Node) {
                sources.add(((MergedHitListNode) merged).getHitList());
            }
        }
        return sources;
    }

    /** Makes the list node's hit nodes again. */
    private void update() {
        m_Node.update();
        model().nodeStructureChanged(m_Node);
    }

    private DefaultTreeModel model() {
        return (DefaultTreeModel) m_Tree.getModel();
    }
}
