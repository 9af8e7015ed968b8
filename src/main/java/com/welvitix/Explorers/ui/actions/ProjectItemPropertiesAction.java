/*
 * Shows the properties dialog for one project object, owned by the application's main frame. The
 * object is fixed when the action is built, not read from the current selection.
 */
package com.welvitix.Explorers.ui.actions;

import com.commonplatform.dataio.Project.ProjectObject;
import com.commonplatform.framework.ui.Application;
import com.welvitix.Explorers.ui.ProjectItemPropertiesDialog;
import com.welvitix.Explorers.ui.ResourceManager;

import java.awt.event.ActionEvent;

public class ProjectItemPropertiesAction extends ExplorerAction 
{
	private ProjectObject m_ProjectItem;

	public ProjectItemPropertiesAction(ProjectObject projectItem) 
	{
		super(ResourceManager.getString("PROPS_ITEM"), ResourceManager.getString("PROPS_ITEM_TT"));
		
		m_ProjectItem = projectItem;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) 
	{
		// A new dialog is created on every run, with the main frame as owner so it stays tied to
		// the application window.
		ProjectItemPropertiesDialog dialog = new ProjectItemPropertiesDialog(Application.getInstance().getMainFrame(), m_ProjectItem);
		dialog.setVisible(true);
	}
}
