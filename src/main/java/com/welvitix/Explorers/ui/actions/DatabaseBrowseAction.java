package com.welvitix.Explorers.ui.actions;

import com.welvitix.Explorers.ui.DatabaseBrowser;
import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.treemodel.DatabaseNode;

import java.awt.event.ActionEvent;

/**
 * Creates a Browser Action
 */
public class DatabaseBrowseAction extends ExplorerAction {
	private DatabaseNode m_DatabaseNode;

	/**
	 * Constructor
	 * 
	 * @param a_Item
	 *            - the database node to set the action to.
	 */
	public DatabaseBrowseAction(DatabaseNode a_Item) {
		super(ResourceManager.getString("BROWSE_DB_ITEM"), ResourceManager.getString("BROWSE_DB_ITEM_TT"));
		// The node is dereferenced when the action fires, so it must not be null.
		m_DatabaseNode = a_Item;
	}

    @Override
    public void actionPerformed(ActionEvent ev) {
		// Opens the node's database in the single shared browser.
		DatabaseBrowser.getInstance().browseDatabase(m_DatabaseNode.getDatabase());
	}
}
