package com.welvitix.treemodel;

// SKELETON: generated placeholder, to be rewritten
public class TreeModelNodesChangedEvent extends javax.swing.event.TreeModelEvent {
    public TreeModelNodesChangedEvent() { super(null, (Object[]) null); }
    public java.util.Map<java.io.File,java.io.File> getUpdatedPaths() {
        return null;
    }
}
