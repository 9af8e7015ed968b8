package com.welvitix.treemodel;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * DefaultTreeNode - base of the explorers' tree nodes: a node with a label and an icon for the renderers.
 */
public class DefaultTreeNode extends DefaultMutableTreeNode {

    private static final long serialVersionUID = 1L;

    public DefaultTreeNode(Object userObject) {
        super(userObject);
    }

    /** The text the tree shows for the node. */
    public String getLabel() {
        return String.valueOf(getUserObject());
    }

    /** The icon the tree shows for the node, or null for the renderer's default. */
    public Icon getIcon() {
        return null;
    }

    @Override
    public String toString() {
        return getLabel();
    }
}
