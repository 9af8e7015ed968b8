package com.welvitix.treemodel;

import com.commonplatform.dataio.Project.ProjectObject;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * ProjectNodeRenderer - draws a project tree node: its name with a trailing * while modified, bold while open, grey
 * when its file is gone, and the project or archived-project icon for projects.
 */
public class ProjectNodeRenderer extends DefaultTreeCellRenderer {

    private static final long serialVersionUID = 1L;

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
            boolean leaf, int row, boolean hasFocus) {
        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        setFont(tree.getFont());
        if (value instanceof DefaultProjectTreeNode) {
            DefaultProjectTreeNode node = (DefaultProjectTreeNode) value;
            ProjectObject item = node.getProjectItem();
            if (item.isModified()) {
                setText(getText() + " *");
            }
            if (item.isOpen()) {
                setFont(tree.getFont().deriveFont(Font.BOLD));
            }
            if (!item.isValid() && !selected) {
                setForeground(Color.GRAY);
            }
            Icon icon = node.getIcon();
            if (icon == null) {
                icon = !item.isFolder() ? getLeafIcon() : expanded ? getOpenIcon() : getClosedIcon();
            }
            setIcon(icon);
        }
        return this;
    }
}
