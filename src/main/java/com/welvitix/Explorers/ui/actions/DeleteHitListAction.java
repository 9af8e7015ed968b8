/*
 * Deletes hit lists after a yes/no confirmation. The node given to either constructor is stored,
 * but the deletion acts on the database explorer's current tree selection. That selection is
 * handed, with the event, to the explorer's delete handler.
 */
package com.welvitix.Explorers.ui.actions;

import com.welvitix.Explorers.ui.DatabaseExplorer;
import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.treemodel.HitListNode;
import com.welvitix.treemodel.MergedHitListNode;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

public class DeleteHitListAction extends HitListAction {

	private HitListNode m_HitListNode = null;
	private MergedHitListNode m_MergedHitListNode = null;
	
	/**
	 * Constructor
	 * 
	 * @param a_Item
	 *            - the hitlist node to set the action to.
	 */
	public DeleteHitListAction(HitListNode a_Item) {
		super(ResourceManager.getString("DELETE_ITEM"), ResourceManager.getString("DELETE_ITEM_TT"));
		m_HitListNode = a_Item;
	}
	
	/**
	 * Constructor
	 * 
	 * @param a_Item
	 *            - the merged hitlist node to set the action to.
	 */
	public DeleteHitListAction(MergedHitListNode a_Item) {
		super(ResourceManager.getString("DELETE_ITEM"), ResourceManager.getString("DELETE_ITEM_TT"));
		m_MergedHitListNode = a_Item;
	}

	public void actionPerformed(ActionEvent ev) 
	{
    	int answer = 
    		JOptionPane.showConfirmDialog
    		(null, ResourceManager.getString("CONFIRM_DELETE"), 
    			ResourceManager.getString("DELETE_ITEM"),JOptionPane.YES_NO_OPTION);
    	
    	// Any answer other than yes, including closing the dialog, deletes nothing.
    	if (answer == JOptionPane.YES_OPTION)
    	{
      		// The selection is read after the dialog closes, so it reflects the tree as it is at
      		// that moment.
      		TreePath[] paths = DatabaseExplorer.getInstance().getTreeControl().getSelectionPaths();
      		DatabaseExplorer.getInstance().handleDeletePathsEvent(ev, paths);
    	}
		
	}
	
}
