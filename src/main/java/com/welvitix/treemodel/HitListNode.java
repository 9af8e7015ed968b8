/*
 * Shows a hit list as a tree node with the hit-list icon and one child per hit, made once at
 * construction.
 */
package com.welvitix.treemodel;

import com.commonplatform.database.HitList;
import com.welvitix.Explorers.ui.IconFactoryExplorers;

/**
 * HitListNode - the node of a hit list, with a node per hit.
 */
public class HitListNode extends DefaultDatabaseNode {

    private static final long serialVersionUID = 1L;

    public HitListNode(HitList hitList) {
        super(hitList, IconFactoryExplorers.HITLIST);
        // The loop runs to the list's size and takes each hit by index through getItem.
        for (int i = 0; i < hitList.getList().size(); i++) {
            add(new HitListItemNode(hitList.getItem(i)));
        }
    }

    public HitList getHitList() {
        return (HitList) getUserObject();
    }

    @Override
    public String getLabel() {
        return getHitList().getDisplayLabel();
    }
}
