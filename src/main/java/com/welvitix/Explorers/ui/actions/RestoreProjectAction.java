/*
 * Stores the first archived project among the selected tree nodes when the action is built. When
 * run, it asks for a parent directory and restores the archive into a subfolder named after the
 * project without its extension. It then opens and displays the restored project and adds it to
 * the recently used list. The wait cursor is set before the restore and cleared on both the
 * success and the IOException path before any dialog appears.
 */
package com.welvitix.Explorers.ui.actions;

import com.commonplatform.dataio.Project.Project;
import com.welvitix.Explorers.ui.ProjectExplorer;
import com.welvitix.Explorers.ui.ProjectMRUList;
import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.WELVITIXPreferences;
import com.welvitix.Util;
import com.welvitix.treemodel.ProjectNode;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

/**
 * The Class RestoreProjectAction.
 */
public class RestoreProjectAction extends ProjectAction {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/** The m_ project. */
	private Project m_Project;

	/**
	 * Instantiates a new restore project action.
	 * 
	 * @param explorer
	 *            the explorer
	 * @param selectedItems
	 *            the selected items
	 */
	public RestoreProjectAction(ProjectExplorer explorer, TreePath[] selectedItems) {
		super(explorer, null, ResourceManager.getString("RST_PROJECT_ITEM"),
				ResourceManager.getString("RST_PROJECT_ITEM_TT"));
		// Only the first archived project is kept, because the loop returns as soon as one is
		// assigned. If no selected project is archived, m_Project stays null and actionPerformed
		// does nothing.
		for (TreePath item : selectedItems) {
			if (item.getLastPathComponent() instanceof ProjectNode) {
				Project project = ((ProjectNode) item.getLastPathComponent()).getProject();
				if (project.isArchived()) {
					m_Project = project;
					return;
				}
			}
		}
	} 

	@Override
	public void actionPerformed(ActionEvent e) {
		if (m_Project == null) {
			return;
		}
		JFileChooser chooser = new JFileChooser(WELVITIXPreferences.getDefaultProjectsPath());
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		int reply = chooser.showDialog(explorer, ResourceManager.getString("BUTTON_RESTORE"));
		if (reply == JFileChooser.CANCEL_OPTION) {
			return;
		}
		Util.setWaitCursor(explorer, true);
		// Drops everything from the last dot onward, so a project named "Demo.zip" restores into a
		// folder "Demo".
		String expectedName = m_Project.getName().substring(0, m_Project.getName().lastIndexOf('.'));
		File targetFolder = new File(chooser.getSelectedFile(), expectedName);
		if (!targetFolder.exists()) {
			targetFolder.mkdirs();
		}
		try {
			m_Project.restore(targetFolder);
			// The restored project file is expected to be the folder name plus ".xml", for example
			// Demo/Demo.xml.
			File projectFile = new File(targetFolder, targetFolder.getName() + ".xml");

			// open the restored project
			Project.open(projectFile.getAbsolutePath(), null);

			// display this newly restored project
			explorer.displayProject(targetFolder);

			ProjectMRUList.add(targetFolder.getAbsolutePath());

			// The cursor is reset before the modal dialog so that the wait cursor does not stay up
			// while the user reads the message.
			Util.setWaitCursor(explorer, false);
			String successMessage = ResourceManager.getString("RESTORE_SUCESS");
			JOptionPane.showMessageDialog(explorer, successMessage, ResourceManager.getString("RST_PROJECT_ITEM"),
					JOptionPane.INFORMATION_MESSAGE);
		} catch (IOException ioe) {
			Util.setWaitCursor(explorer, false);
			String errorMessage = ResourceManager.getString("RESTORE_ERROR") + " " + ioe.getLocalizedMessage();
			JOptionPane.showMessageDialog(explorer, errorMessage, ResourceManager.getString("RST_PROJECT_ITEM"),
					JOptionPane.ERROR_MESSAGE);
		}
	}
}
