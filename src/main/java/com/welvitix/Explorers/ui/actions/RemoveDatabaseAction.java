/*
 * Removes every database selected in the database explorer, both from the database manager and
 * from the explorer tree.
 */
package com.welvitix.Explorers.ui.actions;

import com.commonplatform.database.DatabaseManager;
import com.welvitix.Explorers.ui.DatabaseExplorer;
import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.treemodel.DatabaseNode;

import java.awt.event.ActionEvent;

import javax.swing.tree.TreePath;

public class RemoveDatabaseAction extends DatabaseAction 
{
	private DatabaseNode m_DatabaseNode;

	public RemoveDatabaseAction(DatabaseNode databaseNode) 
	{
		super(ResourceManager.getString("REMOVEDB_ITEM"), ResourceManager.getString("REMOVEDB_ITEM_TT"));
		
		m_DatabaseNode = databaseNode;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) 
	{
		TreePath [] selection = DatabaseExplorer.getInstance().getTreeControl().getSelectionPaths(); 

		if(selection.length>0)
		{
			for(int i=0;i<selection.length;i++)
			{
				TreePath path = selection[i];
				// Each selected node is cast to DatabaseNode, so the selection must hold only
				// database nodes; any other node type throws ClassCastException.
				DatabaseNode databaseNode = (DatabaseNode) path.getLastPathComponent();

				// For each node the database is removed from the manager first, then the node from
				// the tree model.
				DatabaseManager.getInstance().removeDatabase(databaseNode.getDatabase());
				DatabaseExplorer.getDatabaseTreeModel().removeNodeFromParent(databaseNode);
			}
		}
	}
}
