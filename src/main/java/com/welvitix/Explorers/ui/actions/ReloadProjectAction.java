/*
 * Reloads a project by firing the explorer's project-open event for it again.
 */
package com.welvitix.Explorers.ui.actions;

import com.commonplatform.dataio.Project.Project;
import com.welvitix.Explorers.ui.ProjectExplorer;
import com.welvitix.Explorers.ui.ProjectExplorerEvent;
import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.treemodel.ProjectNode;

import java.awt.event.ActionEvent;

public class ReloadProjectAction extends ExplorerAction {

	private Project m_Project;

	public ReloadProjectAction(Project selectedProject) {
		super(ResourceManager.getString("RELOAD_PROJECT_ITEM"), ResourceManager.getString("RELOAD_PROJECT_ITEM_TT"));
		
		m_Project = selectedProject;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// A fresh ProjectNode wraps the stored project on each run, so listeners receive a new
		// node rather than one already in the tree.
		ProjectExplorer.getInstance().fireProjectOpen(new ProjectExplorerEvent(new ProjectNode(m_Project)));
	}

}
