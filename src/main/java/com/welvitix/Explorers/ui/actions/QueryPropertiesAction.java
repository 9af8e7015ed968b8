package com.welvitix.Explorers.ui.actions;

import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.treemodel.QueryNode;

import java.awt.event.ActionEvent;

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
		
	}
}
