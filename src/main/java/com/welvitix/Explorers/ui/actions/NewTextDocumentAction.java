package com.welvitix.Explorers.ui.actions;

import com.welvitix.Explorers.ui.ProjectExplorer;
import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.treemodel.DefaultProjectTreeNode;

/**
 * NewTextDocumentAction
 * 
 */
public class NewTextDocumentAction extends NewNonWelvitixItemAction 
{
	private static final long serialVersionUID = 1L;

/**
	 * Constructor
	 * 
	 * @param explorer explorer associated with this action
	 * @param project the project containing this action
	 */
	public NewTextDocumentAction( ProjectExplorer explorer, DefaultProjectTreeNode project )
	{
		// Menu text comes from resource keys. The file extension is fixed in generateNewItemName
		// below.
		super( explorer, project , ResourceManager.getString( "NEW_TEXTDOC_ITEM" ), 
					ResourceManager.getString( "NEW_TEXTDOC_ITEM_TT" ));
	}

	/**
	 * Generate the name for a new text file
	 * 
	 * @return the name for a new text file
	 */
	protected String generateNewItemName()
	{
		// The extension ".doc" is suitable for use with Word
		return getProject().generateNewItemName( ".doc" );
	}
}
