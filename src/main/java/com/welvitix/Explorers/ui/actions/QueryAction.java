/*
 * Abstract base for database explorer actions on saved queries, giving subclasses the query nodes
 * currently selected in the explorer tree.
 */
package com.welvitix.Explorers.ui.actions;

import com.welvitix.Explorers.ui.DatabaseExplorer;
import com.welvitix.treemodel.QueryNode;

import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public abstract class QueryAction extends ExplorerAction 
{
	public QueryAction(String string, String tooltip) 
	{
		super(string, tooltip);
	}
	
	protected QueryNode[] getSelection()
	{
		TreePath[] selection = DatabaseExplorer.getInstance().getTreeControl().getSelectionPaths();

		Vector<QueryNode> items = new Vector<QueryNode>();
		for(int i=0;i<selection.length;i++)
		{
			// Each path's last component is the selected node; nodes of other types are skipped,
			// so a selection of two queries and one database yields an array of two.
			DefaultMutableTreeNode node = (DefaultMutableTreeNode)selection[i].getLastPathComponent();

			if(node instanceof QueryNode)
			{
				QueryNode queryNode = (QueryNode)node;

				items.add(queryNode);
			}
		}

		// When no query is selected the result is an empty array, not null.
		QueryNode[] nodes = new QueryNode[items.size()];
		items.toArray(nodes);
		return nodes;
	}
}
