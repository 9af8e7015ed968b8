package com.welvitix.Explorers.ui.Menus;

import com.commonplatform.dataio.Project.Project;
import com.welvitix.Explorers.ui.actions.SaveProjectAction;

import javax.swing.JPopupMenu;

/**
 * Allows to save a project.
 */
public class SaveItemMenuItem extends ContextMenuItem {

    /**
     * Constructs the item that allows to save the project.
     * 
     * @param parentMenu
     *            parent menu item
     * @param selectedProject
     *            the project to save
     */
    public SaveItemMenuItem(final JPopupMenu parentMenu,
	    final Project selectedProject) {
	// m_Enable is not touched, so unlike PropertiesMenuItem a null project does not disable this
	// item.
	super(parentMenu, new SaveProjectAction(selectedProject));
    }

}
