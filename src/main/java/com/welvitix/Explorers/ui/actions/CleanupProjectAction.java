/*
 * After the user confirms, cleans up the project behind each given tree path. It then rebuilds
 * that project's node in the explorer's project paths so the tree matches the cleaned project.
 */
package com.welvitix.Explorers.ui.actions;

import com.commonplatform.dataio.Project.Project;
import com.welvitix.Explorers.ui.ProjectExplorer;
import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.treemodel.ProjectNode;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

/**
 * Creates a Cleanup Project Action
 */
public class CleanupProjectAction extends ExplorerAction {

	/**
	 * Every path's last component must be a ProjectNode, or the casts in actionPerformed throw
	 * ClassCastException.
	 */
	private TreePath[] m_Paths;

	/**
	 * Constructor
	 *
	 * @param a_Paths - the selected project tree paths.
	 */
	public CleanupProjectAction(TreePath[] a_Paths) {
		super(ResourceManager.getString("CLEAN_PROJECT_ITEM"), ResourceManager.getString("CLEAN_PROJECT_ITEM_TT"));
		m_Paths = a_Paths;
	}

    @Override
	public void actionPerformed(ActionEvent e) 
	{
    	int answer = JOptionPane.showConfirmDialog(null, 
    			ResourceManager.getString("CONFIRM_CLEANUP"), 
    			ResourceManager.getString("CLEAN_PROJECT_ITEM"),
    			JOptionPane.YES_NO_OPTION);
    	
    	if (answer == JOptionPane.YES_OPTION) 
    	{
			for (int i = 0; i < m_Paths.length; i++)
    		{	
    		    Project pr = ((ProjectNode)m_Paths[i].getLastPathComponent()).getProject();
    		    pr.cleanup();
    		    // Rebuild runs after cleanup so the node reflects the project's new state.
    		    ProjectExplorer.getInstance().getProjectPaths().rebuild((ProjectNode)m_Paths[i].getLastPathComponent());
    		}
    	}
    }
    
}
