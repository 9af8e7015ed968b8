package com.welvitix.Explorers.ui.actions;

import com.commonplatform.dataio.Project.Project;
import com.commonplatform.dataio.Project.ProjectList;
import com.commonplatform.dataio.Project.ProjectManager;
import com.commonplatform.framework.ui.Application;
import com.commonplatform.framework.ui.MessageDialog;
import com.welvitix.Explorers.ui.ProjectExplorer;
import com.welvitix.Explorers.ui.ProjectMRUList;
import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.dialog.CACheFileChooser;
import com.welvitix.treemodel.DefaultProjectTreeNode;
import com.welvitix.treemodel.ProjectNode;
import com.welvitix.util.FileSystemUtility;

import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.JFileChooser;

/**
 * Loads a single project chosen by the user and adds it under the projects
 * root.
 */
public class LoadProjectAction extends ProjectAction {
	private static final long serialVersionUID = 1L;

	public LoadProjectAction(ProjectExplorer explorer,
			DefaultProjectTreeNode projectsRoot) {
		super(explorer, projectsRoot,
				ResourceManager.getString("LOAD_PROJECT_ITEM"), ResourceManager
						.getString("LOAD_PROJECT_ITEM_TT"));
	}

	public void actionPerformed(ActionEvent e) {
		CACheFileChooser chooser = new CACheFileChooser(
				Application.getInstance().getMainFrame());
		int result = chooser.showOpenProjectDialog(false, false);
		if (result == JFileChooser.APPROVE_OPTION) {
			ProjectList projectList = ProjectManager.getProjects(m_RootNode
					.getFilePath().getPath());
			String filePath = chooser.getSelectedFile().getPath();
			
			Project project = projectList.get(getProjectName(filePath)); 
			
			//why load project again
			project = projectList.createProjectFromPath(chooser
					.getSelectedFile().getPath());
			// A null project means the chosen path could not be read as a project; nothing is
			// added.
			if (project == null) {
				MessageDialog.showErrorDialog(null, ResourceManager
						.getString("PROJECT_ERROR_TITLE"), ResourceManager
						.getString("PROJECT_OPEN_ERROR"));
			} else {
				// When the root has no matching project, the project is still added to the tree,
				// but nothing is saved.
				Project rootProject = ProjectManager.findProject(m_RootNode.getFilePath());
				if(rootProject != null){
					try {
						// If saving fails, the error is shown, but the tree node and the
						// recent-projects entry are still added.
						rootProject.addItem(project);
						rootProject.save();
					} catch (IOException e1) {						
						e1.printStackTrace();
						MessageDialog.showErrorDialog(null, ResourceManager.getString("PROJECT_ERROR_TITLE"),
								ResourceManager.getString("CANNOT_SAVE_UPDATED_PROJECT") + "\n" + e1.getLocalizedMessage());
					}					
				}
				getProjectTreeModel().addNode(new ProjectNode(project),
						m_RootNode);
				ProjectMRUList.add(project.getPath());
			}
		} // if the user did not press cancel

	}

	/**
	 * Returns only the file-name part of the path as split by FileSystemUtility.
	 */
	private String getProjectName(String filePath) {
		// extract filename
		String[] parts = FileSystemUtility.splitPath(filePath);
		return parts[FileSystemUtility.FILENAME];
	}

}
