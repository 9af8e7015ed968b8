package com.welvitix.treemodel;

// SKELETON: generated placeholder, to be rewritten
public class QueryNode extends com.welvitix.treemodel.DefaultDatabaseNode {
    public QueryNode(com.commonplatform.database.DatabaseQuery a0) {
    }
    public com.commonplatform.database.DatabaseQuery getQuery() {
        return null;
    }
}
