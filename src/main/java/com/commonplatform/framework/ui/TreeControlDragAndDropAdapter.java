package com.commonplatform.framework.ui;

// SKELETON: generated placeholder, to be rewritten
public class TreeControlDragAndDropAdapter {
    public TreeControlDragAndDropAdapter() {
    }
    public boolean canAcceptDrop(javax.swing.tree.TreePath a0, java.awt.dnd.DropTargetDragEvent a1) {
        return false;
    }
    public boolean drop(javax.swing.tree.TreePath a0, java.awt.dnd.DropTargetDropEvent a1) {
        return false;
    }
}
