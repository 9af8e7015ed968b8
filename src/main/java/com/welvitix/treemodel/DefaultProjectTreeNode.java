package com.welvitix.treemodel;

// SKELETON: generated placeholder, to be rewritten
public class DefaultProjectTreeNode extends com.welvitix.treemodel.DefaultTreeNode {
    public static void flushIconCache() {

    }
    public java.io.File getFilePath() {
        return null;
    }
    public com.commonplatform.dataio.Project.Project getProject() {
        return null;
    }
    public com.commonplatform.dataio.Project.ProjectObject getProjectItem() {
        return null;
    }
}
