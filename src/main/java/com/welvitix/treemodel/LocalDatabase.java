package com.welvitix.treemodel;

import com.commonplatform.database.Database;

/**
 * LocalDatabase - the node of a local database, under LocalHost.
 */
public class LocalDatabase extends DatabaseNode {

    private static final long serialVersionUID = 1L;

    public LocalDatabase(Database database) {
        super(database);
    }
}
