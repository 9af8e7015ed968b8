/*
 * Removes the selected saved queries after confirmation, deleting each query file through the
 * recoverable delete manager, taking its node out of the database tree, and recording one undoable
 * edit.
 */
package com.welvitix.Explorers.ui.actions;

import com.welvitix.Explorers.ui.DatabaseExplorer;
import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.Explorers.ui.UndoableQueryDelete;
import com.welvitix.treemodel.QueryNode;
import com.welvitix.util.RecoverableFileDeleteManager;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.event.UndoableEditEvent;
import javax.swing.tree.MutableTreeNode;

public class DeleteQueryAction extends QueryAction {

	private QueryNode m_QueryNode;
		
	/**
	 * Constructor
	 * 
	 * @param queryNode
	 */
	public DeleteQueryAction( QueryNode queryNode ) {
		super( ResourceManager.getString( "DELETE_QUERY_ITEM" ), 
				ResourceManager.getString( "DELETE_QUERY_ITEM_TT" ) );
		m_QueryNode = queryNode;
	}

	/**
	 * Invoked when an action occurs.
	 * 
	 */
	public void actionPerformed( ActionEvent e ){
		int choice = JOptionPane.showConfirmDialog( null,
				ResourceManager.getString( "CONFIRM_REMOVE" ) );

		// Only Yes proceeds; No, Cancel or closing the dialog do nothing.
		if( choice == JOptionPane.YES_OPTION ) {
			QueryNode[] selection = this.getSelection();
			MutableTreeNode[] parents = new MutableTreeNode[ selection.length ];
			
			for( int i=0; i < selection.length; i++ ) {
				QueryNode node = selection[i];
				// The parent is read before removal, since removal detaches the node from it.
				parents[i] = (MutableTreeNode) node.getParent();
				if( RecoverableFileDeleteManager.deleteFile( node.getQuery().getFilePath() ) ) {
					DatabaseExplorer.getDatabaseTreeModel().removeNodeFromParent( node );
				} else {
					// A query whose file was not deleted stays in the tree; its slot in both
					// arrays is nulled so the arrays stay aligned for the undo edit.
					selection[i] = null;
					parents[i] = null;
				}
			}
			
			DatabaseExplorer.getInstance().getUndoManager()
				.undoableEditHappened( new UndoableEditEvent( e.getSource(), 
						new UndoableQueryDelete(
								DatabaseExplorer.getInstance().getTreeControl(),
								parents, selection ) ) );
		}  
	}
}
