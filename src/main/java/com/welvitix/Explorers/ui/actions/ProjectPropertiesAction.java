/*
 * Opens the properties dialog for a whole project, owned by the application's main frame. It uses
 * the same label and tooltip keys as the project item properties action, so both menus show the
 * same text.
 */
package com.welvitix.Explorers.ui.actions;

import com.commonplatform.dataio.Project.Project;
import com.commonplatform.framework.ui.Application;
import com.welvitix.Explorers.ui.ProjectPropertiesDialog;
import com.welvitix.Explorers.ui.ResourceManager;

import java.awt.event.ActionEvent;

public class ProjectPropertiesAction extends ExplorerAction 
{
	private Project m_Project;

	public ProjectPropertiesAction(Project project) 
	{
		super(ResourceManager.getString("PROPS_ITEM"), ResourceManager.getString("PROPS_ITEM_TT"));
		
		m_Project = project;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) 
	{
		// The project is the one passed at construction; a new dialog is created on every run.
		ProjectPropertiesDialog dialog = new ProjectPropertiesDialog(Application.getInstance().getMainFrame(), m_Project);
		dialog.setVisible(true);
	}
}
