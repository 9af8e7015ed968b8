package com.welvitix.Explorers.ui.actions;

import com.commonplatform.database.DatabaseManager;
import com.commonplatform.database.MergedHitList;
import com.commonplatform.framework.ui.Application;
import com.commonplatform.framework.ui.MessageDialog;
import com.welvitix.Explorers.ui.DatabaseExplorer;
import com.welvitix.Explorers.ui.DatabaseHelper;
import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.Explorers.ui.UndoableMergeHitList;
import com.welvitix.treemodel.DefaultDatabaseNode;
import com.welvitix.treemodel.HitListNode;
import com.welvitix.treemodel.MergedHitListNode;

import java.awt.event.ActionEvent;

import javax.swing.event.UndoableEditEvent;

/**
 * Merges the <code>HitListNode</code>s and/or <code>MergedHitListNode</code>s
 * selected on the screen into one <code>MergedHitListNode</code>.
 */
public class MergeHitListAction extends HitListAction {

	/**
	 * The node argument is not stored; the merge works on the current selection.
	 */
	public MergeHitListAction(HitListNode node) {
		super(ResourceManager.getString("MERGE_HITLISTS"), ResourceManager
				.getString("MERGE_HITLISTS_TT"));
	}
	public MergeHitListAction(MergedHitListNode node) {
		super(ResourceManager.getString("MERGE_HITLISTS"), ResourceManager
				.getString("MERGE_HITLISTS_TT"));
	}	
	public void actionPerformed(ActionEvent e) {
		DefaultDatabaseNode[] selection = getSelection();
		// With fewer than two selected lists there is nothing to merge and nothing is shown.
		if(selection.length > 1) {
			MergedHitList mergedHitList 		= null;
			MergedHitListNode mergedHitListNode = null;
			
			// check if any of the selected items are already
			// MergedHitLists, because then we can reuse them
			mergedHitListNode = getFirstMergedHitListFromSelection(selection);
			
			if(mergedHitListNode == null) {
				// None or too many selected. Start with a new MergeHitList
				mergedHitList = new MergedHitList();
			} else {
				mergedHitList = mergedHitListNode.getHitList();
			}
			// any merges?
			long i4merge = 0;
			
			for(int i=0; i<selection.length; ++i) {
				if(selection[i] instanceof HitListNode) {
					long nmerges = mergedHitList.mergeHitList(((HitListNode)selection[i]).getHitList());
					// if nothing merged, then don't use this selection any more
					if(nmerges==0) {
						// A null marks a selection that added nothing; the array goes to the undo
						// edit with these nulls.
						selection[i] = null;
					}
					i4merge += nmerges;
				} else if(selection[i] instanceof MergedHitListNode) {
					// Skips the target itself so that it is not merged into itself.
					if(selection[i] != mergedHitListNode) {
						long nmerges = mergedHitList.mergeHitList(((MergedHitListNode)selection[i]).getHitList());
						// if nothing merged, then don't use this selection any more
						if(nmerges==0) {
							selection[i] = null;
						}
						i4merge += nmerges;
					}
				}
			}
			// were there any merges?
			if(i4merge==0) {
				MessageDialog.showMessageBox(Application.getInstance().getMainFrame(), 
						ResourceManager.getString("MERGE_HITLISTS"),
						ResourceManager.getString("MERGE_HITLISTS_NOMERGE"));
			} else {
				// now register the mergehit list or save it with changes
				MergedHitListNode newNode = mergedHitListNode;
				
				// A new list is registered with the database manager and added to the tree; a
				// reused target is saved instead.
				if(mergedHitListNode == null) {
					DatabaseManager.getInstance().addHitList(mergedHitList);
					newNode = DatabaseHelper.addMergedHitListNode(mergedHitList);
				} else {
					mergedHitListNode.getHitList().save();
				}
				DatabaseExplorer.getInstance().getTreeControl().repaint();
				// mergedHitListNode is null when a new list was created and otherwise equals
				// newNode.
				DatabaseExplorer.getInstance().getUndoManager().undoableEditHappened(
						new UndoableEditEvent(e.getSource(), new UndoableMergeHitList(
								DatabaseExplorer.getInstance().getTreeControl()
								,selection, newNode, mergedHitListNode)));
			}
		}
	}
	
    // Returns the only selected MergedHitListNode, or null if none or more than one is selected
    private MergedHitListNode getFirstMergedHitListFromSelection(DefaultDatabaseNode[] selection) {
    	// Returns null as soon as a second merged list is found.
    	MergedHitListNode mergedHitListNode = null;
    	for (int i = 0; i < selection.length; i++) {
    		if(selection[i] instanceof MergedHitListNode) {
    			if(mergedHitListNode != null) {
    				return null;
    			}
    			mergedHitListNode = (MergedHitListNode)selection[i];
    		}
    	}
    	return mergedHitListNode;
    }
}
