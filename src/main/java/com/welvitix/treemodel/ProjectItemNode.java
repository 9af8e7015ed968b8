package com.welvitix.treemodel;

// SKELETON: generated placeholder, to be rewritten
public class ProjectItemNode extends com.welvitix.treemodel.DefaultProjectTreeNode {
    public ProjectItemNode(com.commonplatform.dataio.Project.ProjectObject a0) {
    }
}
