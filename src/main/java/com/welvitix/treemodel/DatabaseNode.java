/*
 * Wraps a Database as a Database Explorer node with the database icon, labelled by the database's
 * display name.
 */
package com.welvitix.treemodel;

import com.commonplatform.database.Database;
import com.welvitix.Explorers.ui.IconFactoryExplorers;

/**
 * DatabaseNode - the node of a database.
 */
public class DatabaseNode extends DefaultDatabaseNode {

    private static final long serialVersionUID = 1L;

    public DatabaseNode(Database database) {
        super(database, IconFactoryExplorers.DATABASE);
    }

    public Database getDatabase() {
        return (Database) getUserObject();
    }

    @Override
    public String getLabel() {
        // The name is read on each call, so a renamed database shows its new name without a new
        // node.
        return getDatabase().getDisplayName();
    }
}
