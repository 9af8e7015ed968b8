/*
 * Lets the user edit a saved query through DatabaseHelper and, when a search comes back, adds its
 * hit list to the explorer under the query's database. A wait cursor is shown on the main frame
 * while this happens.
 */
package com.welvitix.Explorers.ui.actions;

import com.commonplatform.framework.ui.Application;
import com.commonplatform.idatabase.ISearch;
import com.welvitix.Explorers.ui.DatabaseHelper;
import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.Util;
import com.welvitix.treemodel.QueryNode;

import java.awt.event.ActionEvent;

public class QueryModifyAction extends ExplorerAction 
{
	private QueryNode m_QueryNode;

	public QueryModifyAction(QueryNode node) 
	{
		super(ResourceManager.getString("QUERY_MODIFY"), ResourceManager.getString("QUERY_MODIFY_TT"));
		
		m_QueryNode = node;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) 
	{	
		// The wait cursor goes on before the helper call and off after the node is added, so it
		// spans both steps.
		Util.setWaitCursor(Application.getInstance().getMainFrame(), true);
		ISearch search = DatabaseHelper.modifyQuery(m_QueryNode.getQuery());
		// A null search adds no hit list node.
		if(search !=null)
		{
			DatabaseHelper.addHitListNode(search, m_QueryNode.getQuery().getDatabase());
		}
		Util.setWaitCursor(Application.getInstance().getMainFrame(), false);
	}
}
