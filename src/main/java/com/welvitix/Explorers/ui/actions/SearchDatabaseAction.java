package com.welvitix.Explorers.ui.actions;

import com.commonplatform.idatabase.ISearch;
import com.welvitix.Explorers.ui.DatabaseHelper;
import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.treemodel.DatabaseNode;

import java.awt.event.ActionEvent;

/**
 * The Class SearchDatabaseAction.
 */
public class SearchDatabaseAction extends DatabaseAction {

	/**
	 * The m_ database node.
	 */
	private DatabaseNode m_DatabaseNode;

	/**
	 * Instantiates a new search database action.
	 *
	 * @param databaseNode the database node
	 */
	public SearchDatabaseAction(DatabaseNode databaseNode) {
		super(ResourceManager.getString("SEARCHDB_ITEM"), ResourceManager.getString("SEARCHDB_ITEM_TT"));
		m_DatabaseNode = databaseNode;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// The search is set up for this node's database, and the hit list node is added to that
		// same database.
		ISearch search = DatabaseHelper.setupSearch(m_DatabaseNode.getDatabase());
		// A null search adds no hit list node.
		if (search != null) {
			DatabaseHelper.addHitListNode(search, m_DatabaseNode.getDatabase());

		}
	}
}
