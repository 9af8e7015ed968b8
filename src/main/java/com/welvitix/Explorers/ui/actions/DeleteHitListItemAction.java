/*
 * Removes the selected hit list items after confirmation, from both the backing hit lists and the
 * database tree. It then saves the affected lists and registers an undoable edit. Each item's
 * parent is recorded in an array aligned by index with the selection, so the save loop and the
 * undo record both know where each item came from.
 */
package com.welvitix.Explorers.ui.actions;

import com.welvitix.Explorers.ui.DatabaseExplorer;
import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.Explorers.ui.UndoableHitListItemDelete;
import com.welvitix.treemodel.HitListItemNode;
import com.welvitix.treemodel.HitListNode;
import com.welvitix.treemodel.MergedHitListNode;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.event.UndoableEditEvent;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

public class DeleteHitListItemAction extends HitListItemAction {

	private HitListItemNode m_HitListItemNode;
	
	/**
	 * Constructor
	 * 
	 * @param a_Item
	 *            - the hitlist item node to set the action to.
	 */
	public DeleteHitListItemAction(HitListItemNode a_Item) {
		super(ResourceManager.getString("DELETE_ITEM"), ResourceManager.getString("DELETE_ITEM_TT"));
		m_HitListItemNode = a_Item;
	}

	public void actionPerformed(ActionEvent ev) 
	{
		getSelection();
    	int answer = 
    		JOptionPane.showConfirmDialog
    		(null, ResourceManager.getString("CONFIRM_REMOVE"), 
    			ResourceManager.getString("DELETE_ITEM"),JOptionPane.YES_NO_OPTION);
    	
    	if (answer == JOptionPane.YES_OPTION)
    	{
		      HitListItemNode[] selectedItems = getSelection();
		      MutableTreeNode[] parents = new MutableTreeNode[selectedItems.length];
		      for (int i = selectedItems.length - 1; i >= 0; i--) 
		      {
		        HitListItemNode node =selectedItems[i];
		        
		        // The parent must be captured here, before removeNodeFromParent below, because the
		        // detached node no longer reports it.
		        parents[i] = (MutableTreeNode) node.getParent();        
		        Object objID = node.getItem().getObjectID();
		        TreeNode parent = parents[i];
		        // Under a plain hit list, the object ID is removed from the list's backing
		        // collection. Under a merged hit list, the item itself is removed.
		        if (parent instanceof HitListNode) 
		        { 
		        	node.getItem().getHitList().getList().remove(objID);
		        } 
		        else if (parent instanceof MergedHitListNode) 
		        {
		        	((MergedHitListNode)parent).getHitList().remove(node.getItem());
		        }
		        DatabaseExplorer.getDatabaseTreeModel().removeNodeFromParent(node);
		      }
		      // Persist each affected hit list once all nodes are removed
		      for (int i=0; i<selectedItems.length; i++) 
		      {
				TreeNode parent = parents[i];
				if(parent instanceof HitListNode)
				{
					((HitListNode)parent).getHitList().save();
				}
				else if(parent instanceof MergedHitListNode)
				{
					((MergedHitListNode)parent).getHitList().save();
				}
 		      }
    		// The undo edit receives the tree, the parents and the removed items in matching
    		// order, and it is posted only when the user confirmed.
    		DatabaseExplorer.getInstance().getUndoManager().undoableEditHappened(new UndoableEditEvent(ev.getSource(), 
				new UndoableHitListItemDelete( DatabaseExplorer.getInstance().getTreeControl(), parents, selectedItems )));
    	}
	}
	
}
