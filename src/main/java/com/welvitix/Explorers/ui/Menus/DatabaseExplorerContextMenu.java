/*
 * Builds the Database Explorer's right-click popup from the last node of the clicked path. The
 * node is tested against the explorer's node classes in a fixed order, and the actions for the
 * first class it matches are added, each action built around that node. Hosts get the actions that
 * make or open a local database. Databases, queries and hit lists get their working actions, then
 * a separator, then their remove or delete action and their properties. A node of none of the
 * listed kinds leaves the menu with no items.
 */
package com.welvitix.Explorers.ui.Menus;

import com.welvitix.Explorers.ui.actions.BrowseHitListAction;
import com.welvitix.Explorers.ui.actions.DatabaseBrowseAction;
import com.welvitix.Explorers.ui.actions.DatabasePropertiesAction;
import com.welvitix.Explorers.ui.actions.DeleteHitListAction;
import com.welvitix.Explorers.ui.actions.DeleteHitListItemAction;
import com.welvitix.Explorers.ui.actions.DeleteQueryAction;
import com.welvitix.Explorers.ui.actions.ExportDatabaseAction;
import com.welvitix.Explorers.ui.actions.ExportHitListAction;
import com.welvitix.Explorers.ui.actions.ExportHitListItemAction;
import com.welvitix.Explorers.ui.actions.ExportHitListItemAsSDFAction;
import com.welvitix.Explorers.ui.actions.HitListPropertiesAction;
import com.welvitix.Explorers.ui.actions.MergeHitListAction;
import com.welvitix.Explorers.ui.actions.NewLocalDatabaseAction;
import com.welvitix.Explorers.ui.actions.OpenHitListAction;
import com.welvitix.Explorers.ui.actions.OpenHitListItemAction;
import com.welvitix.Explorers.ui.actions.OpenLocalDatabaseAction;
import com.welvitix.Explorers.ui.actions.QueryModifyAction;
import com.welvitix.Explorers.ui.actions.QueryPropertiesAction;
import com.welvitix.Explorers.ui.actions.QueryRunAgainAction;
import com.welvitix.Explorers.ui.actions.QueryRunOnDatabaseAction;
import com.welvitix.Explorers.ui.actions.RemoveDatabaseAction;
import com.welvitix.Explorers.ui.actions.SaveHitListAction;
import com.welvitix.Explorers.ui.actions.SearchDatabaseAction;
import com.welvitix.treemodel.DatabaseNode;
import com.welvitix.treemodel.HitListItemNode;
import com.welvitix.treemodel.HitListNode;
import com.welvitix.treemodel.LocalHost;
import com.welvitix.treemodel.MergedHitListNode;
import com.welvitix.treemodel.QueryNode;

import javax.swing.JPopupMenu;
import javax.swing.tree.TreePath;

/**
 * DatabaseExplorerContextMenu - the Database Explorer's right-click menu: the actions for the kind of node clicked.
 */
public class DatabaseExplorerContextMenu extends JPopupMenu {

    private static final long serialVersionUID = 1L;

    public DatabaseExplorerContextMenu(TreePath path) {
        // Only the clicked node decides the items; the rest of the path is not read.
        Object node = path.getLastPathComponent();
        // The first matching branch wins, so a node that was an instance of two listed classes
        // would get only the earlier branch's actions.
        if (node instanceof LocalHost) {
            LocalHost host = (LocalHost) node;
            // Both host actions take the host node, which is where a new or opened local database
            // is put.
            add(new NewLocalDatabaseAction(host));
            add(new OpenLocalDatabaseAction(host));
        } else if (node instanceof DatabaseNode) {
            DatabaseNode database = (DatabaseNode) node;
            add(new SearchDatabaseAction(database));
            add(new DatabaseBrowseAction(database));
            add(new ExportDatabaseAction(database));
            // The separator keeps the removing action and properties apart from the actions that
            // search, browse or export.
            addSeparator();
            add(new RemoveDatabaseAction(database));
            add(new DatabasePropertiesAction(database));
        } else if (node instanceof QueryNode) {
            QueryNode query = (QueryNode) node;
            add(new QueryModifyAction(query));
            add(new QueryRunAgainAction(query));
            add(new QueryRunOnDatabaseAction(query));
            addSeparator();
            add(new DeleteQueryAction(query));
            add(new QueryPropertiesAction(query));
        } else if (node instanceof HitListNode) {
            // Plain hit lists get open, browse, save, export and merge, then delete and
            // properties.
            HitListNode list = (HitListNode) node;
            add(new OpenHitListAction(list));
            add(new BrowseHitListAction(list));
            add(new SaveHitListAction(list));
            add(new ExportHitListAction(list));
            add(new MergeHitListAction(list));
            addSeparator();
            add(new DeleteHitListAction(list));
            add(new HitListPropertiesAction(list));
        } else if (node instanceof MergedHitListNode) {
            // Merged hit lists get the same eight actions in the same order as plain hit lists;
            // only the node's type differs.
            MergedHitListNode list = (MergedHitListNode) node;
            add(new OpenHitListAction(list));
            add(new BrowseHitListAction(list));
            add(new SaveHitListAction(list));
            add(new ExportHitListAction(list));
            add(new MergeHitListAction(list));
            addSeparator();
            add(new DeleteHitListAction(list));
            add(new HitListPropertiesAction(list));
        } else if (node instanceof HitListItemNode) {
            // A single hit gets no merge, save or properties items, only open, two exports and
            // delete.
            HitListItemNode item = (HitListItemNode) node;
            add(new OpenHitListItemAction(item));
            add(new ExportHitListItemAction(item));
            add(new ExportHitListItemAsSDFAction(item));
            addSeparator();
            add(new DeleteHitListItemAction(item));
        }
    }
}
