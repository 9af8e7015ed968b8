package com.welvitix.Explorers.ui;

import com.commonplatform.database.HitList;
import com.commonplatform.database.HitListItem;
import com.commonplatform.database.MergedHitList;
import com.commonplatform.framework.ui.JTreeEx;
import com.welvitix.treemodel.DefaultTreeNode;
import com.welvitix.treemodel.HitListItemNode;
import com.welvitix.treemodel.HitListNode;
import com.welvitix.treemodel.MergedHitListNode;

import javax.swing.tree.MutableTreeNode;

/**
 * UndoableHitListItemDelete - the undo of deleting hits: each comes back at the end of its hit list or merged hit
 * list (saved) and of its node.
 */
public class UndoableHitListItemDelete extends UndoableNodeDelete {

    private static final long serialVersionUID = 1L;

    public UndoableHitListItemDelete(JTreeEx tree, MutableTreeNode[] parents, DefaultTreeNode[] nodes) {
        super(tree, parents, nodes);
    }

    @Override
    protected boolean handles(DefaultTreeNode node) {
        return node instanceof HitListItemNode;
    }

    @Override
    protected void restore(DefaultTreeNode node, MutableTreeNode parent) {
        change(((HitListItemNode) node).getItem(), parent, true);
    }

    @Override
    protected void delete(DefaultTreeNode node, MutableTreeNode parent) {
        change(((HitListItemNode) node).getItem(), parent, false);
    }

    /** Adds the hit to its list or removes it, and saves the list. */
    private void change(HitListItem item, MutableTreeNode parent, boolean add) {
        if (parent instanceof MergedHitListNode) {
            MergedHitList list = ((MergedHitListNode) parent).getHitList();
            if (add) {
                list.add(item);
            } else {
                list.remove(item);
            }
            list.save();
        } else {
            HitList list = ((HitListNode) parent).getHitList();
            if (add) {
                list.getList().add(item.getObjectID());
            } else {
                list.getList().remove(item.getObjectID());
            }
            list.save();
        }
    }
}
