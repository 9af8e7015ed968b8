/*
 * Closes the current project by asking the workspace to close all open documents. Unless the user
 * cancels that step, it then tells the project explorer to show no project.
 */
package com.welvitix.Explorers.ui.actions;

import com.welvitix.Explorers.ui.ProjectExplorer;
import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.proxy.WorkspaceProxyContainer;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * Creates a Close Project Action
 */
public class CloseProjectAction extends ExplorerAction {
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 */
	public CloseProjectAction() {
		super(ResourceManager.getString("CLOSE_PROJECT_ITEM"), ResourceManager.getString("CLOSE_PROJECT_ITEM_TT"));
	}

	    
    @Override
	public void actionPerformed(ActionEvent e) {
	   
    	int closeOption = WorkspaceProxyContainer.getWorkspaceProxy().closeAllDocuments();

		// A cancel leaves the displayed project unchanged.
		if (closeOption != JOptionPane.CANCEL_OPTION) {
			ProjectExplorer.getInstance().displayProject(null);
		}
		
	}

}
