package com.welvitix.treemodel;

import com.commonplatform.dataio.Project.ProjectObject;

/**
 * ProjectFolderItemNode - the node of a folder of a project.
 */
public class ProjectFolderItemNode extends ProjectItemNode {

    private static final long serialVersionUID = 1L;

    public ProjectFolderItemNode(ProjectObject folder) {
        super(folder);
    }
}
