/*
 * Runs a saved query again on the same database it was saved for and adds the resulting hit list
 * to the explorer under that database.
 */
package com.welvitix.Explorers.ui.actions;

import com.commonplatform.idatabase.ISearch;
import com.welvitix.Explorers.ui.DatabaseHelper;
import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.treemodel.QueryNode;

import java.awt.event.ActionEvent;

public class QueryRunAgainAction extends ExplorerAction 
{
	private QueryNode m_QueryNode;

	public QueryRunAgainAction(QueryNode node) 
	{
		super(ResourceManager.getString("QUERY_RUNAGAIN"), ResourceManager.getString("QUERY_RUNAGAIN_TT"));
		
		m_QueryNode = node;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) 
	{
		ISearch search = DatabaseHelper.runQuery(m_QueryNode.getQuery().getQuery(), m_QueryNode.getQuery().getDatabase());
		// Nothing is added when the helper returns no search.
		if(search !=null)
		{
			DatabaseHelper.addHitListNode(search, m_QueryNode.getQuery().getDatabase());
		}
	}
}
