/*
 * Starts in-place editing of one tree path in the project explorer tree so the user can rename the
 * item there. Whether it is enabled is decided by the caller at construction.
 */
package com.welvitix.Explorers.ui.actions;

import com.welvitix.Explorers.ui.ProjectExplorer;
import com.welvitix.Explorers.ui.ProjectTree;
import com.welvitix.Explorers.ui.ResourceManager;

import java.awt.event.ActionEvent;

import javax.swing.tree.TreePath;

public class RenameItemAction extends ExplorerAction 
{
   private static final long serialVersionUID = 1L;

	private TreePath m_SelectedPath;

	public RenameItemAction(TreePath selPath, boolean renameEnabled) 
	{
		super(ResourceManager.getString("RENAME_ITEM"), ResourceManager.getString("RENAME_ITEM_TT"));
    
		setEnabled(renameEnabled);
    
    	m_SelectedPath = selPath;
	}

	/* (non-Javadoc)
	 * 
	 * @see
	 * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) 
	{
	    ProjectTree tree = ProjectExplorer.getInstance().getTreeControl();
	    // The path is the one captured at construction, not the current selection; JTree only
	    // starts editing if the tree is editable and allows editing that path.
	    tree.startEditingAtPath(m_SelectedPath);
	}
}
