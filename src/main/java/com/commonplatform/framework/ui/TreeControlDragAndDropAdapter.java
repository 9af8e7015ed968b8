package com.commonplatform.framework.ui;

import java.awt.Point;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetContext;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * Drop target listener of a tree (new DropTarget(tree, adapter)): finds the tree path under the pointer and lets
 * canAcceptDrop accept or reject the drag and drop(TreePath, ..) take the drop. The plain adapter takes nothing.
 */
public class TreeControlDragAndDropAdapter extends DropTargetAdapter {

    public void dragEnter(DropTargetDragEvent dtde) {
        dragOver(dtde);
    }

    public void dragOver(DropTargetDragEvent dtde) {
        TreePath path = pathAt(dtde.getDropTargetContext(), dtde.getLocation());
        if (path != null && canAcceptDrop(path, dtde)) {
            dtde.acceptDrag(dtde.getDropAction());
        } else {
            dtde.rejectDrag();
        }
    }

    /** Completes a drop that drop(TreePath, ..) took; one it left pending is rejected by the drop target. */
    public void drop(DropTargetDropEvent dtde) {
        TreePath path = pathAt(dtde.getDropTargetContext(), dtde.getLocation());
        if (path == null) {
            dtde.rejectDrop();
        } else if (drop(path, dtde)) {
            dtde.dropComplete(true);
        }
    }

    public boolean canAcceptDrop(TreePath path, DropTargetDragEvent dtde) {
        return false;
    }

    /** Takes the drop on path (acceptDrop, then true), or returns false. */
    public boolean drop(TreePath path, DropTargetDropEvent dtde) {
        return false;
    }

    private static TreePath pathAt(DropTargetContext context, Point location) {
        return ((JTree) context.getComponent()).getPathForLocation(location.x, location.y);
    }
}
