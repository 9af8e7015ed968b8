package com.welvitix.treemodel;

// SKELETON: generated placeholder, to be rewritten
public class LocalDatabase extends com.welvitix.treemodel.DefaultDatabaseNode {
    public LocalDatabase(com.commonplatform.database.Database a0) {
    }
}
