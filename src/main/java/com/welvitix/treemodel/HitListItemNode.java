package com.welvitix.treemodel;

// SKELETON: generated placeholder, to be rewritten
public class HitListItemNode extends com.welvitix.treemodel.DefaultDatabaseNode {
    public com.commonplatform.database.HitListItem getItem() {
        return null;
    }
}
