package com.welvitix.treemodel;

import com.commonplatform.database.MergedHitList;
import com.welvitix.Explorers.ui.IconFactoryExplorers;

/**
 * MergedHitListNode - the node of a merged hit list, with a node per hit.
 */
public class MergedHitListNode extends DefaultDatabaseNode {

    private static final long serialVersionUID = 1L;

    public MergedHitListNode(MergedHitList hitList) {
        super(hitList, IconFactoryExplorers.HITLISTS);
        update();
    }

    public MergedHitList getHitList() {
        return (MergedHitList) getUserObject();
    }

    /** Makes the hit nodes again from the list (after a merge or its undo). */
    public void update() {
        removeAllChildren();
        for (int i = 0; i < getHitList().size(); i++) {
            add(new HitListItemNode(getHitList().getItem(i)));
        }
    }

    @Override
    public String getLabel() {
        return getHitList().getDisplayLabel();
    }
}
