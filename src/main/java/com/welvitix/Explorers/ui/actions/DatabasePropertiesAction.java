package com.welvitix.Explorers.ui.actions;

import com.commonplatform.framework.ui.Application;
import com.welvitix.Explorers.ui.DatabasePropertiesDialog;
import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.treemodel.DatabaseNode;

import java.awt.event.ActionEvent;

/**
 * Creates a Database Properties Action
 */
public class DatabasePropertiesAction extends DatabaseAction {
	/**
	 * Read only when the action fires; the database is taken from it then.
	 */
	private DatabaseNode m_DatabaseNode;

	/**
	 * Constructor
	 * 
	 * @param a_Item
	 *            - the database node to set the action to.
	 */
	public DatabasePropertiesAction(DatabaseNode a_Item) {
		super(ResourceManager.getString("PROPS_ITEM"), ResourceManager.getString("PROPS_ITEM_TT"));
		m_DatabaseNode = a_Item;
	}

	/**
	 * Shows the database properties dialog.
	 * 
	 * @param e
	 */
    @Override
	public void actionPerformed(ActionEvent e) {
			// A new dialog is built on each call, owned by the main frame and bound to the node's
			// database.
			DatabasePropertiesDialog dlg = new DatabasePropertiesDialog(Application.getInstance().getMainFrame(), m_DatabaseNode.getDatabase());
			dlg.setVisible(true);
	}
}
