package com.commonplatform.framework.ui;

// SKELETON: generated placeholder, to be rewritten
public interface TreeControlMouseHandler {
    void onMouseClicked(javax.swing.tree.TreePath a0, java.awt.event.MouseEvent a1);
    void onMousePressed(javax.swing.tree.TreePath a0, java.awt.event.MouseEvent a1);
    void onMouseReleased(javax.swing.tree.TreePath a0, java.awt.event.MouseEvent a1);
    void onMouseRightClicked(javax.swing.tree.TreePath a0, java.awt.event.MouseEvent a1);
    void onMouseRightPressed(javax.swing.tree.TreePath a0, java.awt.event.MouseEvent a1);
    void onMouseRightReleased(javax.swing.tree.TreePath a0, java.awt.event.MouseEvent a1);
}
