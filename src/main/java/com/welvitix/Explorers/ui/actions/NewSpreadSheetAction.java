package com.welvitix.Explorers.ui.actions;

import com.welvitix.Explorers.ui.ProjectExplorer;
import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.treemodel.DefaultProjectTreeNode;

/**
 * NewSpreadSheetAction
 * 
 */
public class NewSpreadSheetAction extends NewNonWelvitixItemAction
{
	private static final long serialVersionUID = 1L;

/**
	 * Constructor
	 * 
	 * @param explorer explorer associated with this action
	 * @param project the project containing this action
	 */
	public NewSpreadSheetAction( ProjectExplorer explorer, DefaultProjectTreeNode project )
	{
		// Menu text comes from resource keys. The file extension is fixed in generateNewItemName
		// below.
		super( explorer, project , ResourceManager.getString( "NEW_SPREADS_ITEM" ), 
					ResourceManager.getString( "NEW_SPREADS_ITEM_TT" ));
	}

	/**
	 * Generate the name for a new spreadsheet file
	 * 
	 * @return a new file name for a spread sheet file
	 */
	protected String generateNewItemName()
	{
		// The extension ".xls" is suitable for use with Excel
		return getProject().generateNewItemName( ".xls" );
	}
}
