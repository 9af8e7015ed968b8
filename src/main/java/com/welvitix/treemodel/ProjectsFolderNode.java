package com.welvitix.treemodel;

// SKELETON: generated placeholder, to be rewritten
public class ProjectsFolderNode extends com.welvitix.treemodel.DefaultProjectTreeNode {
}
