package com.welvitix.treemodel;

// SKELETON: generated placeholder, to be rewritten
public class MergedHitListNode extends com.welvitix.treemodel.DefaultDatabaseNode {
    public MergedHitListNode(com.commonplatform.database.MergedHitList a0) {
    }
    public com.commonplatform.database.MergedHitList getHitList() {
        return null;
    }
}
