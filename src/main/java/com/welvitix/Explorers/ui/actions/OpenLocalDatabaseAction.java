/*
 * Action that lets the user browse for a local database, registers it with the database manager
 * and adds it to the local-database branch of the explorer tree. A cancelled browse ends the
 * action with no change, and a database error is printed and shown to the user in an error dialog.
 */
package com.welvitix.Explorers.ui.actions;

import com.commonplatform.database.Database;
import com.commonplatform.database.DatabaseManager;
import com.commonplatform.framework.ui.MessageDialog;
import com.commonplatform.idatabase.DatabaseException;
import com.welvitix.Explorers.ui.BrowseForDatabaseDialog;
import com.welvitix.Explorers.ui.DatabaseExplorer;
import com.welvitix.Explorers.ui.DatabaseURL;
import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.treemodel.LocalDatabase;
import com.welvitix.treemodel.LocalHost;

import java.awt.event.ActionEvent;

public class OpenLocalDatabaseAction extends DatabaseAction 
{

	public OpenLocalDatabaseAction(LocalHost localhost) 
	{
		super(ResourceManager.getString("OPEN_LOCALDB_ITEM"), ResourceManager.getString("OPEN_LOCALDB_ITEM_TT"));
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) 
	{
		try
		{
			DatabaseURL theURL = BrowseForDatabaseDialog.getDatabaseURL();

			// A null URL means the user picked nothing, so nothing is installed.
			if(theURL != null)
			{
				// Installing comes before the tree node is built, so the node only ever wraps a
				// database the manager has accepted; if installing throws, no node is added.
				Database database = DatabaseManager.getInstance().installDatabase(theURL.getDisplayName(), theURL.getExternalForm(), theURL.getType());
				LocalDatabase localDatabase = new LocalDatabase(database);
				DatabaseExplorer.getDatabaseTreeModel().addNode(localDatabase, DatabaseExplorer.getDatabaseTreeModel().getLocalDatabaseRoot());
			}
		}
		catch(DatabaseException ex)
		{
			ex.printStackTrace();
			MessageDialog.showErrorDialog(null, "Database Explorer", "Failed to open the database.\nError: "+ex.getMessage());
		}

	}
}
