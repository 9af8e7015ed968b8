package com.welvitix.treemodel;

// SKELETON: generated placeholder, to be rewritten
public class DatabaseNode extends com.welvitix.treemodel.DefaultDatabaseNode {
    public com.commonplatform.database.Database getDatabase() {
        return null;
    }
}
