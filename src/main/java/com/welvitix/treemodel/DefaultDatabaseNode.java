package com.welvitix.treemodel;

import com.commonplatform.framework.ui.IconFactory;

import javax.swing.Icon;

/**
 * DefaultDatabaseNode - a node of the Database Explorer's tree: the object it shows (or its label, for the folders)
 * and its icon.
 */
public class DefaultDatabaseNode extends DefaultTreeNode {

    private static final long serialVersionUID = 1L;

    private final String m_Icon;

    /** A node of the object with the icon (an IconFactoryExplorers path, or null for none). */
    public DefaultDatabaseNode(Object userObject, String icon) {
        super(userObject);
        m_Icon = icon;
    }

    @Override
    public Icon getIcon() {
        return IconFactory.getImageIcon(m_Icon);
    }
}
