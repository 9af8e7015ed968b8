/*
 * Shows a project as a tree node whose item children are built by the base class, with an icon
 * chosen by the project's archived state.
 */
package com.welvitix.treemodel;

import com.commonplatform.dataio.Project.Project;
import com.commonplatform.framework.ui.IconFactory;
import com.welvitix.Explorers.ui.IconFactoryExplorers;

import javax.swing.Icon;

/**
 * ProjectNode - the node of a project, with the nodes of its items.
 */
public class ProjectNode extends DefaultProjectTreeNode {

    private static final long serialVersionUID = 1L;

    public ProjectNode(Project project) {
        super(project);
    }

    @Override
    public Icon getIcon() {
        // The state is checked on each call, so the icon follows the project's archived flag at
        // every repaint.
        return IconFactory.getImageIcon(getProject().isArchived() ? IconFactoryExplorers.ARCHIVED_PROJECT
                : IconFactoryExplorers.WELVITIX_PROJECT);
    }
}
