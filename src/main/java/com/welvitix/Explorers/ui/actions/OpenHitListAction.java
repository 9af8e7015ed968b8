package com.welvitix.Explorers.ui.actions;

import com.welvitix.Explorers.ui.DatabaseExplorer;
import com.welvitix.Explorers.ui.DatabaseExplorerListener;
import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.treemodel.HitListNode;
import com.welvitix.treemodel.MergedHitListNode;

import java.awt.event.ActionEvent;
import java.util.Iterator;

/**
 * Asks every DatabaseExplorer listener to open a hit list or a merged hit list node.
 */
public class OpenHitListAction extends ExplorerAction
{
	/**
	 * The tree node for this action. The action is relative to this node
	 */
	private HitListNode m_HitListNode = null;
	/**
	 * Only one of the two nodes is set, depending on the constructor used, and the other stays
	 * null.
	 */
	private MergedHitListNode m_MergedHitListNode = null;

	/**
	 *This constructor creates the action with the name and tool tip initialized.
	 *
	 *@param node
	 *            HitListNode is the hit list to open
	 */
	public OpenHitListAction(HitListNode node)
	{
		super(ResourceManager.getString("HITLIST_OPEN"),
				ResourceManager.getString("HITLIST_OPEN_TT"));
		m_HitListNode = node;
	}

	public OpenHitListAction(MergedHitListNode node)
	{
		super(ResourceManager.getString("HITLIST_OPEN"),
				ResourceManager.getString("HITLIST_OPEN_TT"));
		m_MergedHitListNode = node;
	}

	/**
	 * This method gets called when the action is invoked.
	 * @param e
	 *            ActionEvent
	 */
	public void actionPerformed(ActionEvent e)
	{
		Iterator<DatabaseExplorerListener> iterator = null;
		DatabaseExplorerListener listener = null;
		// The plain hit list is checked first. If neither node is set, nothing happens.
		if (m_HitListNode != null)
		{
			// Each listener receives the node. With no listeners registered, nothing opens.
			iterator = DatabaseExplorer.getInstance().getListeners().iterator();
			while (iterator.hasNext())
			{
				listener = iterator.next();
				listener.openList(m_HitListNode);
			}
		}
		else if (m_MergedHitListNode != null)
		{
			iterator = DatabaseExplorer.getInstance().getListeners().iterator();
			while (iterator.hasNext())
			{
				listener = iterator.next();
				listener.openList(m_MergedHitListNode);
			}
		}
	}

}
