package com.welvitix.treemodel;

// SKELETON: generated placeholder, to be rewritten
public class HitListNode extends com.welvitix.treemodel.DefaultDatabaseNode {
    public HitListNode(com.commonplatform.database.HitList a0) {
    }
    public com.commonplatform.database.HitList getHitList() {
        return null;
    }
}
