/*
 * Saves the project given at construction and, on success, records its path in the recently used
 * project list. An IOException is printed to the error stream and shown in an error dialog
 * together with the exception's localized message.
 */
package com.welvitix.Explorers.ui.actions;

import com.commonplatform.dataio.Project.Project;
import com.welvitix.Explorers.ui.ProjectExplorer;
import com.welvitix.Explorers.ui.ProjectMRUList;
import com.welvitix.Explorers.ui.ResourceManager;

import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.JOptionPane;

/**
 * The Class SaveProjectAction.
 */
public class SaveProjectAction extends ExplorerAction {

	/** The m_ project. */
	private Project m_Project;

	/**
	 * Instantiates a new save project action.
	 *
	 * @param selectedProject the selected project
	 */
	public SaveProjectAction(Project selectedProject) {
		super(ResourceManager.getString("SAVE_ITEM"), ResourceManager.getString("SAVE_ITEM_TT"));
		m_Project = selectedProject;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		try {
			m_Project.save();
			// The recently used list is updated only after save returns without throwing.
			ProjectMRUList.add(m_Project.getPath());
		} catch (IOException e1) {
			e1.printStackTrace();
			JOptionPane.showMessageDialog(ProjectExplorer.getInstance(), ResourceManager.getString("CANNOT_SAVE_UPDATED_PROJECT")
					+ "\n" + e1.getLocalizedMessage(), ResourceManager.getString("PE_ERROR_TITLE"), JOptionPane.ERROR_MESSAGE);
		}
	}
}
