package com.welvitix.Explorers.ui.Menus;

import com.commonplatform.dataio.Project.Project;
import com.jidesoft.swing.JideMenu;
import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.Explorers.ui.actions.CompressedProjectAction;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Submenu offering ways to send a project, e.g. as a compressed package.
 */
public class SendProjectToMenuItem extends JideMenu implements
	PopupMenuListener {

    /**
     * Controls if the item is enabled when the parent menu is shown.
     */
    public boolean m_Enable = true;

    /**
     * Creates the item referencing given project.
     * 
     * @param parentMenu
     *            parent menu item
     * @param project
     *            the project for which the actions will operate
     */
    public SendProjectToMenuItem(final JPopupMenu parentMenu,
	    final Project project) {
	super(ResourceManager.getString("SEND_TO_ITEM"));
	// The submenu holds a single entry, which sends the project as a compressed package.
	add(new JMenuItem(new CompressedProjectAction(project)));
	// This registers on the parent popup, so m_Enable is applied each time the parent menu opens
	// rather than only once here.
	parentMenu.addPopupMenuListener(this);

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void popupMenuWillBecomeVisible(final PopupMenuEvent e) {
	// m_Enable is public and read again on every showing, so a change made after construction
	// takes effect the next time the parent menu is shown.
	setEnabled(m_Enable);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void popupMenuWillBecomeInvisible(final PopupMenuEvent e) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void popupMenuCanceled(final PopupMenuEvent e) {
    }

}
