package com.commonplatform.framework.ui;

import java.awt.event.MouseEvent;

import javax.swing.tree.TreePath;

/**
 * Receives the mouse events of a JTreeEx with the path under the pointer (null over empty space).
 */
public interface TreeControlMouseHandler {
    void onMouseClicked(TreePath path, MouseEvent e);
    void onMousePressed(TreePath path, MouseEvent e);
    void onMouseReleased(TreePath path, MouseEvent e);
    void onMouseRightClicked(TreePath path, MouseEvent e);
    void onMouseRightPressed(TreePath path, MouseEvent e);
    void onMouseRightReleased(TreePath path, MouseEvent e);
}
