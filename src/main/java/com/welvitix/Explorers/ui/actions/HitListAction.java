/*
 * Base for explorer actions that act on hit lists chosen in the database explorer tree. Subclasses
 * pass a label and tooltip, then call getSelection, which reads the tree's selection at call time
 * and keeps only hit list and merged hit list nodes.
 */
package com.welvitix.Explorers.ui.actions;

import com.welvitix.Explorers.ui.DatabaseExplorer;
import com.welvitix.treemodel.DefaultDatabaseNode;
import com.welvitix.treemodel.HitListNode;
import com.welvitix.treemodel.MergedHitListNode;

import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Wrapper for a {@link com.welvitix.treemodel.HitListNode} or
 * {@link com.welvitix.treemodel.MergedHitListNode} selected on the screen.
 * 
 */
public abstract class HitListAction extends ExplorerAction {

	public HitListAction(String label, String tooltip) {
		super(label, tooltip);
	}

	/**
	 *  Returns an array with the selected <code>HitListNode</code> and/or
	 * <code>MergedHitListNode</code>
	 */
	protected DefaultDatabaseNode[] getSelection() {
		TreePath[] selection = DatabaseExplorer.getInstance()
				.getTreeControl().getSelectionPaths();
		Vector items = new Vector();
		// Each path adds only its last node, and nodes of any other type are skipped. The result
		// can therefore be shorter than the selection, or empty, and the kept nodes stay in
		// selection order.
		for (int i = 0; i < selection.length; i++) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) selection[i].getLastPathComponent();
			if (node instanceof HitListNode) {
				items.add((HitListNode) node);
			} else if (node instanceof MergedHitListNode) {
				items.add((MergedHitListNode) node);
			}
		}
		DefaultDatabaseNode[] nodes = new DefaultDatabaseNode[items.size()];
		items.toArray(nodes);
		return nodes;
	}
}
