package com.welvitix.treemodel;

// SKELETON: generated placeholder, to be rewritten
public class ProjectTreeModel extends javax.swing.tree.DefaultTreeModel {
    public ProjectTreeModel() {
        super(null);
    }
    public ProjectTreeModel(com.welvitix.treemodel.ProjectNode a0) {
        super(a0);
    }
    public void add(java.io.File a0) {

    }
    public void addNode(com.welvitix.treemodel.DefaultProjectTreeNode a0, com.welvitix.treemodel.DefaultProjectTreeNode a1) {

    }
    public java.util.List<javax.swing.tree.TreePath> copyNodes(javax.swing.tree.TreePath[] a0, javax.swing.tree.TreePath a1, boolean a2, boolean a3, boolean a4) {
        return null;
    }
    public void delete(com.welvitix.treemodel.DefaultProjectTreeNode a0) {

    }
    public void delete(com.welvitix.treemodel.DefaultProjectTreeNode a0, boolean a1) {

    }
    public com.welvitix.treemodel.DefaultProjectTreeNode getNode(java.io.File a0) {
        return null;
    }
    public java.util.ArrayList<com.welvitix.treemodel.DefaultProjectTreeNode> getNodes(java.io.File a0) {
        return null;
    }
    public javax.swing.tree.DefaultMutableTreeNode getRoot() {
        return null;
    }
    public void insertNodeInto(com.welvitix.treemodel.DefaultProjectTreeNode a0, com.welvitix.treemodel.DefaultProjectTreeNode a1) {

    }
}
