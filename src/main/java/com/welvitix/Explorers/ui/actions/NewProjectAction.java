package com.welvitix.Explorers.ui.actions;

import com.commonplatform.dataio.Project.Project;
import com.commonplatform.dataio.Project.ProjectList;
import com.commonplatform.dataio.Project.ProjectManager;
import com.welvitix.Explorers.ui.ProjectExplorer;
import com.welvitix.Explorers.ui.ProjectMRUList;
import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.treemodel.DefaultProjectTreeNode;
import com.welvitix.treemodel.ProjectNode;
import com.welvitix.treemodel.ProjectTreeModel;
import com.welvitix.treemodel.ProjectsFolderNode;

import java.awt.event.ActionEvent;

/**
 * A projectAction for creating a new project in the tree.
 * 
 */

public class NewProjectAction extends NewItemAction {
	private static final long serialVersionUID = 1L;

	/**
	 * This constructor creates the action with the name and tool tip
	 * initialized.
	 * 
	 * @param projectExplorer
	 *            The ProjectExplorer for this action
	 * @param projectsRoot
	 *            The root node for projects.
	 */
	public NewProjectAction(ProjectExplorer projectExplorer,
			DefaultProjectTreeNode projectsRoot) {
		super(projectExplorer, projectsRoot, ResourceManager
				.getString("NEW_PROJECT_ITEM"), ResourceManager
				.getString("NEW_PROJECT_ITEM_TT"));
	}

	/**
	 * This overload is for a projects folder node. It differs from the other constructor only in
	 * the menu text key.
	 */
	public NewProjectAction(ProjectExplorer projectExplorer,
			ProjectsFolderNode projectsRoot) {
		super(projectExplorer, projectsRoot, ResourceManager
				.getString("NEW_PROJECT_ITEMPF"), ResourceManager
				.getString("NEW_PROJECT_ITEM_TT"));
	}

	/**
	 * This method gets called when the action is invoked. The method creates a new
	 * project in the tree,
	 * 
	 * @param e
	 *            ActionEvent
	 */
	public void actionPerformed(ActionEvent e) {
		Project newProject = null;
		// Under a project node the new project is created by that project. Otherwise it goes into
		// the project list kept at the root node's folder path.
		if (m_RootNode instanceof ProjectNode) {
			newProject = m_RootNode.getProject().createNewProject();
		} else {
			ProjectList pl = ProjectManager.getProjects(m_RootNode.getFilePath()
					.getPath());
			newProject = pl.createNewProject();
		}
		// createNewProject may return null. Then nothing is added to the tree or to the MRU list.
		if (newProject != null) {
			ProjectNode projectNode = new ProjectNode(newProject);

			//
			// Display the new node in the tree
			ProjectTreeModel m = (ProjectTreeModel) explorer.getTreeControl()
					.getModel();
			// The node must be in the model before selectAndEditNode, which builds its path from
			// the model.
			m.addNode(projectNode, m_RootNode);

			ProjectMRUList.add(newProject.getPath());
			selectAndEditNode(projectNode);
		}

	}
}
