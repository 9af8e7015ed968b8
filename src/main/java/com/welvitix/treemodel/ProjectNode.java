package com.welvitix.treemodel;

// SKELETON: generated placeholder, to be rewritten
public class ProjectNode extends com.welvitix.treemodel.DefaultProjectTreeNode {
    public ProjectNode(com.commonplatform.dataio.Project.Project a0) {
    }
}
