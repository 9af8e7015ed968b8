/*
 * Builds a flat list of label and value strings describing a saved query and shows them in a
 * properties dialog. The list holds the database name, the query's file path, one pair per query
 * item giving its range, and the maximum hit count.
 */
package com.welvitix.Explorers.ui.actions;

import com.commonplatform.database.DatabaseQuery;
import com.commonplatform.framework.ui.Application;
import com.commonplatform.idatabase.QueryItemList;
import com.welvitix.Explorers.ui.DatabasePropertiesDialog;
import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.treemodel.QueryNode;

import java.awt.event.ActionEvent;
import java.util.List;
import java.util.Vector;

public class QueryPropertiesAction extends ExplorerAction 
{
	private QueryNode m_QueryNode;

	public QueryPropertiesAction(QueryNode node) 
	{
		super(ResourceManager.getString("PROPS_ITEM"), ResourceManager.getString("PROPS_ITEM_TT"));
		
		m_QueryNode = node;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) 
	{
		DatabaseQuery query = m_QueryNode.getQuery();
		// Strings go in pairs, label first then value, so the dialog receives an even-length
		// array; List.of rejects null elements, so a null display name or file path throws
		// NullPointerException.
		Vector<String> fields = new Vector<String>(List.of("Database: ", query.getDatabase().getDisplayName(), "File: ", query.getFilePath()));
		QueryItemList items = query.getQuery().getQueryItems();
		for (int i = 0; i < items.size(); i++)
			fields.addAll(List.of(items.getAt(i).getName() + ": ", items.getAt(i).getMinimumValue() + " - " + items.getAt(i).getMaximumValue()));
		fields.addAll(List.of("Max hits: ", String.valueOf(query.getQuery().getMaxHits())));
		new DatabasePropertiesDialog(Application.getInstance().getMainFrame(), ResourceManager.getString("PROPS_ITEM"), fields.toArray(new String[0])).setVisible(true);
	}
}
