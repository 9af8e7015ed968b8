package com.welvitix.treemodel;

import com.commonplatform.dataio.Project.ProjectObject;

/**
 * ProjectItemNode - the node of a project item, with the nodes of its sub-items.
 */
public class ProjectItemNode extends DefaultProjectTreeNode {

    private static final long serialVersionUID = 1L;

    public ProjectItemNode(ProjectObject item) {
        super(item);
    }
}
