package com.welvitix.Explorers.ui.Menus;

import com.commonplatform.dataio.Project.Project;
import com.welvitix.Explorers.ui.actions.ProjectPropertiesAction;

import javax.swing.JPopupMenu;

/**
 * Allows to show the properties of the selected project.
 */
public class PropertiesMenuItem extends ContextMenuItem {

    /**
     * Creates the item referencing given project.
     * 
     * @param parentMenu
     *            parent menu for the item
     * @param selectedProject
     *            the project for which the properties will be shown.
     */
    public PropertiesMenuItem(final JPopupMenu parentMenu,
	    final Project selectedProject) {
	super(parentMenu, new ProjectPropertiesAction(selectedProject));
	// Cleared when there is no project, so the Properties entry shows but cannot be used.
	m_Enable = selectedProject != null;

    }

}
