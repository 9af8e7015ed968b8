package com.welvitix.treemodel;

// SKELETON: generated placeholder, to be rewritten
public class DatabaseTreeModel extends javax.swing.tree.DefaultTreeModel {
    public DatabaseTreeModel() {
        super(null);
    }
    public void addNode(com.welvitix.treemodel.DefaultDatabaseNode a0, com.welvitix.treemodel.DefaultDatabaseNode a1) {

    }
    public com.welvitix.treemodel.DefaultDatabaseNode getHitListsRoot() {
        return null;
    }
    public com.welvitix.treemodel.DefaultDatabaseNode getLocalDatabaseRoot() {
        return null;
    }
    public com.welvitix.treemodel.DefaultDatabaseNode getQueryRoot() {
        return null;
    }
    public void loadDatabases() {

    }
}
