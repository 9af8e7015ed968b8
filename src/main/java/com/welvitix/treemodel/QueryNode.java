/*
 * Shows a saved database query as a Database Explorer node, labelled by the query's display label
 * and given no icon path.
 */
package com.welvitix.treemodel;

import com.commonplatform.database.DatabaseQuery;

/**
 * QueryNode - the node of a saved query.
 */
public class QueryNode extends DefaultDatabaseNode {

    private static final long serialVersionUID = 1L;

    public QueryNode(DatabaseQuery query) {
        super(query, null);
    }

    public DatabaseQuery getQuery() {
        return (DatabaseQuery) getUserObject();
    }

    @Override
    public String getLabel() {
        return getQuery().getDisplayLabel();
    }
}
