/*
 * Builds the Database Explorer tree: a root with three fixed folder nodes made once in the
 * constructor. loadDatabases empties these folders and refills them from the DatabaseManager and
 * the saved query files, then calls reload so the view sees the change. addNode inserts single
 * nodes later with an insert event. The three getters hand out the folders so callers can pick a
 * parent.
 */
package com.welvitix.treemodel;

import com.commonplatform.database.Database;
import com.commonplatform.database.DatabaseManager;
import com.commonplatform.database.DatabaseQuery;
import com.commonplatform.database.HitList;
import com.commonplatform.database.MergedHitList;
import com.welvitix.Explorers.ui.IconFactoryExplorers;
import com.welvitix.WELVITIXPreferences;

import java.io.File;

import javax.swing.tree.DefaultTreeModel;

/**
 * DatabaseTreeModel - the Database Explorer's tree: under the root, LocalHost with the local databases, the saved
 * queries and the hit lists.
 */
public class DatabaseTreeModel extends DefaultTreeModel {

    private static final long serialVersionUID = 1L;

    private final DefaultDatabaseNode m_LocalHost = new LocalHost();
    private final DefaultDatabaseNode m_Queries = new DefaultDatabaseNode("Queries", null);
    private final DefaultDatabaseNode m_HitLists = new DefaultDatabaseNode("Hit Lists", IconFactoryExplorers.HITLISTS);

    public DatabaseTreeModel() {
        super(new DefaultDatabaseNode("Databases", IconFactoryExplorers.DATABASES));
        DefaultDatabaseNode root = (DefaultDatabaseNode) getRoot();
        root.add(m_LocalHost);
        root.add(m_Queries);
        root.add(m_HitLists);
    }

    /** Fills the tree (again) from the DatabaseManager and the query store. */
    public void loadDatabases() {
        // Emptying all three folders first makes a repeated call replace the children rather than
        // add duplicates.
        m_LocalHost.removeAllChildren();
        m_Queries.removeAllChildren();
        m_HitLists.removeAllChildren();
        for (Database database : DatabaseManager.getInstance().getLocalDatabases()) {
            m_LocalHost.add(new LocalDatabase(database));
        }
        for (File file : DatabaseManager.storeFiles(WELVITIXPreferences.getQueryStorePath())) {
            m_Queries.add(new QueryNode(DatabaseQuery.load(file.getPath())));
        }
        for (HitList hitList : DatabaseManager.getInstance().getHitLists()) {
            m_HitLists.add(new HitListNode(hitList));
        }
        // Merged hit lists go under the same folder as plain ones, after them.
        for (MergedHitList hitList : DatabaseManager.getInstance().getMergedHitLists()) {
            m_HitLists.add(new MergedHitListNode(hitList));
        }
        // removeAllChildren and add change nodes without firing events, so reload is needed for
        // the tree view to see the refill.
        reload();
    }

    /** Adds the node as the parent's last child. */
    public void addNode(DefaultDatabaseNode node, DefaultDatabaseNode parent) {
        // Unlike add, insertNodeInto fires the insert event, and using the child count as the
        // index puts the node last.
        insertNodeInto(node, parent, parent.getChildCount());
    }

    public DefaultDatabaseNode getLocalDatabaseRoot() {
        return m_LocalHost;
    }

    public DefaultDatabaseNode getQueryRoot() {
        return m_Queries;
    }

    public DefaultDatabaseNode getHitListsRoot() {
        return m_HitLists;
    }
}
