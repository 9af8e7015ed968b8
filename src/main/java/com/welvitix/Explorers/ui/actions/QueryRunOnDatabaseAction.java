/*
 * Runs a saved query on a local database the user chooses, then adds the hit list under that
 * chosen database. The choice is limited to local databases whose engine type matches the engine
 * of the query's own database, and cancelling ends the action without running anything.
 */
package com.welvitix.Explorers.ui.actions;

import com.commonplatform.database.Database;
import com.commonplatform.database.DatabaseManager;
import com.commonplatform.database.DatabaseQuery;
import com.commonplatform.framework.ui.Application;
import com.commonplatform.framework.ui.ApplicationFrame;
import com.commonplatform.idatabase.ISearch;
import com.welvitix.Explorers.ui.DatabaseHelper;
import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.treemodel.QueryNode;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JOptionPane;

public class QueryRunOnDatabaseAction extends ExplorerAction
{
	private QueryNode m_QueryNode;

	public QueryRunOnDatabaseAction(QueryNode node)
	{
		super(ResourceManager.getString("QUERY_RUNONDB"), ResourceManager.getString("QUERY_RUNONDB_TT"));

		m_QueryNode = node;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e)
	{
		Database database = getDatabase(m_QueryNode.getQuery());

		if(database !=null)
		{
			ISearch search = DatabaseHelper.runQuery(m_QueryNode.getQuery().getQuery(), database);

			if(search !=null)
			{
				DatabaseHelper.addHitListNode(search, database);
			}
		}
	}

	/**
	 * Asks the user for a target database and returns it, or null if the dialog is cancelled or no
	 * name matches.
	 */
	private Database getDatabase(DatabaseQuery query)
	{
		Database database = query.getDatabase();

		Vector<Database> local = DatabaseManager.getInstance().getLocalDatabases();

		Vector<Database> searchable = new Vector<Database>();
		for(int i=0;i<local.size();i++)
		{
			Database localDB = local.get(i);
			// Only local databases whose engine type equals, by ==, that of the query's database
			// are offered.
			if(localDB.getEngine().getType() == database.getEngine().getType())
			{
				searchable.add(localDB);
			}
		}

		String [] databaseList = new String [searchable.size()];
		for(int i=0;i<searchable.size();i++)
		{
			databaseList[i] = searchable.get(i).getDisplayName();
		}

		ApplicationFrame frame = Application.getInstance().getMainFrame();
		// The dialog lists display names only; an empty list still opens it, and the null initial
		// value leaves no entry preselected.
		Object selection = JOptionPane.showInputDialog(frame, "Select a Database", "Select a Database", JOptionPane.QUESTION_MESSAGE, null, databaseList, null);

		if(selection!=null)
		{
			// The chosen name is mapped back by comparing display names, so when two databases
			// share a name the first one in the local list is returned.
			for(int i=0;i<searchable.size();i++)
			{
				if(searchable.get(i).getDisplayName().compareTo(selection.toString())==0)
				{
					return searchable.get(i);
				}
			}
		}

		return null;
	}
}
