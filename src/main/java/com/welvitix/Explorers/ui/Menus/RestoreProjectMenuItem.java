package com.welvitix.Explorers.ui.Menus;

import com.commonplatform.dataio.Project.Project;
import com.welvitix.Explorers.ui.ProjectExplorer;
import com.welvitix.Explorers.ui.actions.RestoreProjectAction;
import com.welvitix.treemodel.ProjectNode;

import javax.swing.JPopupMenu;
import javax.swing.tree.TreePath;

/**
 * Allows to restore the project from the archive.
 */
public class RestoreProjectMenuItem extends ContextMenuItem {

    private static final long serialVersionUID = 1L;

    /**
     * Constructs the item to restore the project from the archive.
     * 
     * @param explorer
     *            project explorer
     * @param parentMenu
     *            parent menu item
     * @param selectedProject
     *            the selected tree paths; enabled if any archived project is
     *            among them
     */
    public RestoreProjectMenuItem(final ProjectExplorer explorer,
	    final JPopupMenu parentMenu, final TreePath[] selectedProject) {
	super(parentMenu, new RestoreProjectAction(explorer, selectedProject));
	// The item starts disabled and is enabled if at least one selected path ends in a project node
	// whose project is archived. Paths ending in other nodes are ignored.
	m_Enable = false;
	for (int i = 0; i < selectedProject.length; i++) {
	    if (selectedProject[i].getLastPathComponent() instanceof ProjectNode) {
		// Each selected project node must hold a project, because there is no null check before
		// isArchived().
		final Project project = ((ProjectNode) selectedProject[i]
			.getLastPathComponent()).getProject();
		if (project.isArchived()) {
		    m_Enable = true;
		}
	    }
	}
    }

}
