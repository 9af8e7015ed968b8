package com.welvitix.treemodel;

// SKELETON: generated placeholder, to be rewritten
public class ProjectFolderItemNode extends com.welvitix.treemodel.ProjectItemNode {
    public ProjectFolderItemNode(com.commonplatform.dataio.Project.ProjectObject a0) {
        super(a0);
    }
}
