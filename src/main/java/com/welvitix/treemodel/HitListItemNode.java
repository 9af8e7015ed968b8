package com.welvitix.treemodel;

import com.commonplatform.database.HitListItem;
import com.welvitix.Explorers.ui.IconFactoryExplorers;

/**
 * HitListItemNode - the node of one hit, under its hit list or merged hit list.
 */
public class HitListItemNode extends DefaultDatabaseNode {

    private static final long serialVersionUID = 1L;

    public HitListItemNode(HitListItem item) {
        super(item, IconFactoryExplorers.HITITEM);
    }

    public HitListItem getItem() {
        return (HitListItem) getUserObject();
    }

    @Override
    public String getLabel() {
        return getItem().getDisplayLabel();
    }
}
