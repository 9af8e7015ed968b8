/*
 * Base for explorer actions on hit list items. getSelection reads the database explorer tree's
 * selection when called and keeps only hit list item nodes.
 */
package com.welvitix.Explorers.ui.actions;

import com.welvitix.Explorers.ui.DatabaseExplorer;
import com.welvitix.treemodel.HitListItemNode;

import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Wrapper for the <code>HitListItemNode</code>s selected on the screen.
 * 
 */
public abstract class HitListItemAction extends ExplorerAction {

	public HitListItemAction(String label, String tooltip) {
		super(label, tooltip);
	}

	/**
	 * Returns an array with the selected <code>HitListItemNode</code>s
	 */
	protected HitListItemNode[] getSelection() {
		TreePath[] selection = DatabaseExplorer.getInstance()
				.getTreeControl().getSelectionPaths();
		Vector<HitListItemNode> items = new Vector<>();
		// Only the last node of each path is checked, and other node types are dropped. For
		// example, three selected paths with one item node among them yield a one-element array.
		for (int i = 0; i < selection.length; i++) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) selection[i]
					.getLastPathComponent();
			if (node instanceof HitListItemNode) {
				items.add((HitListItemNode) node);
			}
		}
		HitListItemNode[] nodes = new HitListItemNode[items.size()];
		items.toArray(nodes);
		return nodes;
	}
}
