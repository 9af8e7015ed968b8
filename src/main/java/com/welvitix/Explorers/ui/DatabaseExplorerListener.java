/*
 * Callback contract for database-tree events: one itemClicked overload per clickable node type,
 * plus openList for plain and merged hit-list nodes.
 */
package com.welvitix.Explorers.ui;

import com.welvitix.treemodel.DatabaseNode;
import com.welvitix.treemodel.HitListItemNode;
import com.welvitix.treemodel.HitListNode;
import com.welvitix.treemodel.MergedHitListNode;
import com.welvitix.treemodel.QueryNode;

public interface DatabaseExplorerListener {
	public void itemClicked(DatabaseNode node);
	public void itemClicked(QueryNode node);
	public void openList(HitListNode node);
	public void openList(MergedHitListNode node);
	
	public void itemClicked(HitListItemNode node); // hit list item clicked on

	
}
