package com.welvitix.Explorers.ui.actions;

import com.welvitix.Explorers.ui.ProjectExplorer;
import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.proxy.WorkspaceProxyContainer;
import com.welvitix.treemodel.DefaultProjectTreeNode;

import java.awt.event.ActionEvent;

/**
 * A ProjectAction that shows the dialog for creating a new object in the project.
 * 
 * 
 */
public class NewProjectObjectAction extends ProjectAction
{
	private static final long serialVersionUID = 1L;

	/** the node for this action. */
	private DefaultProjectTreeNode targetNode;

	/**
	 * This constructor creates the action with the name and tool tip initialized.
	 * 
	 * @param projectExplorer
	 *            ProjectExplorer
	 * @param targetNode
	 *            DefaultProjectTreeNode
	 */
	public NewProjectObjectAction( ProjectExplorer projectExplorer, DefaultProjectTreeNode targetNode )
	{
		super( projectExplorer, targetNode, ResourceManager.getString( "NEW_ITEM_ITEM" ), ResourceManager
				.getString( "NEW_ITEM_ITEM_TT" ) );
		// The node is kept here so that actionPerformed can pass its file path to the dialog.
		this.targetNode = targetNode;
	}

	/**
	 * This method gets called when the action is invoked.
	 * 
	 * @param e
	 *            ActionEvent
	 */
	public void actionPerformed( ActionEvent e )
	{
		// Only the node's file path is passed. What gets created there is decided by the workspace
		// proxy's dialog.
		WorkspaceProxyContainer.getWorkspaceProxy().showNewObjectDialog( targetNode.getFilePath() );
	}

}
