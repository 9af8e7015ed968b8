package com.welvitix.Explorers.ui.Menus;

import com.welvitix.Explorers.ui.actions.ExplorerAction;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * A context menu item for an action: when its parent popup opens it sets itself enabled from m_Enable.
 */
public class ContextMenuItem extends JMenuItem implements PopupMenuListener {

    private static final long serialVersionUID = 1L;

    /** Whether the item is enabled when the parent menu is shown. */
    protected boolean m_Enable = true;

    public ContextMenuItem(JPopupMenu parentMenu, ExplorerAction action) {
        super(action);
        parentMenu.addPopupMenuListener(this);
    }

    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        setEnabled(m_Enable);
    }

    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    }

    @Override
    public void popupMenuCanceled(PopupMenuEvent e) {
    }
}
