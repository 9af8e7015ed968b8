package com.welvitix.Explorers.ui.actions;

import com.welvitix.Explorers.ui.ProjectExplorer;
import com.welvitix.treemodel.DefaultProjectTreeNode;

import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Abstract class for action which select the newly created node and put it in edit mode
 */
public abstract class NewItemAction extends ProjectAction 
{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Constructor
	 * 
	 * @param explorer explorer associated with this action
	 * @param project the project containing this action
	 * @param name the menu item text of the action
	 * @param toolTip the tool tip text of the action
	 */
	public NewItemAction( ProjectExplorer explorer, DefaultProjectTreeNode project, String name, String toolTip )
	{
		super( explorer, project, name, toolTip );
	}

	/**
	 * Scrolls to the node, selects it and starts in-place editing of its name. The node must
	 * already be in the project tree model, because the path to the root comes from that model.
	 */
	protected void selectAndEditNode( DefaultProjectTreeNode node )
	{
		TreeNode[] nodes = getProjectTreeModel().getPathToRoot( node );
		TreePath path = new TreePath( nodes );
		explorer.getTreeControl().scrollPathToVisible( path );
		explorer.getTreeControl().setSelectionPath( path );
		explorer.getTreeControl().startEditingAtPath( path );
	}

}
