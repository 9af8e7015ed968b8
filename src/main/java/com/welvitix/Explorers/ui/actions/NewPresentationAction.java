package com.welvitix.Explorers.ui.actions;

import com.welvitix.Explorers.ui.ProjectExplorer;
import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.treemodel.DefaultProjectTreeNode;

/**
 * NewPresentationAction
 * 
 */
public class NewPresentationAction extends NewNonWelvitixItemAction
{
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 * 
	 * @param explorer explorer associated with this action
	 * @param project the project containing this action
	 */
	public NewPresentationAction( ProjectExplorer explorer, DefaultProjectTreeNode project )
	{
		// Menu text comes from resource keys. The file extension is fixed in generateNewItemName
		// below.
		super( explorer, project , ResourceManager.getString( "NEW_PRESENT_ITEM" ), 
					ResourceManager.getString( "NEW_PRESENT_ITEM_TT" ));
	}

	/**
	 * Generate the name for presentation file
	 * 
	 * @return a new file name for a presentation file
	 */
	protected String generateNewItemName()
	{
		// The extension ".ppt" is suitable for use with PowerPoint
		return getProject().generateNewItemName( ".ppt" );
	}
}
