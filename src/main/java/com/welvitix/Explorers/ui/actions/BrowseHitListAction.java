package com.welvitix.Explorers.ui.actions;

import com.welvitix.Explorers.ui.DatabaseBrowser;
import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.treemodel.HitListNode;
import com.welvitix.treemodel.MergedHitListNode;

import java.awt.event.ActionEvent;

/**
 * Creates a Browser Action
 */
public class BrowseHitListAction extends HitListAction {
	/**
	 * Exactly one of these is set, depending on the constructor used; the other stays null.
	 */
	private HitListNode m_HitListNode = null;
	private MergedHitListNode m_MergedHitListNode = null;
	
	/**
	 * Constructor
	 * 
	 * @param a_Item
	 *            - the hitlist node to set the action to.
	 */
	public BrowseHitListAction(HitListNode a_Item) {
		super(ResourceManager.getString("BROWSE_DB_ITEM"), ResourceManager.getString("BROWSE_DB_ITEM_TT"));
		m_HitListNode = a_Item;
	}
	
	/**
	 * Constructor
	 * 
	 * @param a_Item
	 *            - the merged hitlist node to set the action to.
	 */
	public BrowseHitListAction(MergedHitListNode a_Item) {
		super(ResourceManager.getString("BROWSE_DB_ITEM"), ResourceManager.getString("BROWSE_DB_ITEM_TT"));
		m_MergedHitListNode = a_Item;
	}

	public void actionPerformed(ActionEvent ev) {
		// A plain hit list wins over a merged one; if neither is set, nothing happens.
		if(m_HitListNode != null)
			DatabaseBrowser.getInstance().browseHitList(m_HitListNode.getHitList());
		else if(m_MergedHitListNode != null)
			DatabaseBrowser.getInstance().browseHitList(m_MergedHitListNode.getHitList());
	}
}
