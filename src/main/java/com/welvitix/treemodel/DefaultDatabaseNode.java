package com.welvitix.treemodel;

// SKELETON: generated placeholder, to be rewritten
public class DefaultDatabaseNode extends com.welvitix.treemodel.DefaultTreeNode {
}
