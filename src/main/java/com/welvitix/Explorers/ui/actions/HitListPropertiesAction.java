/*
 * Shows a properties dialog with the label and hit count of a single hit list or merged hit list
 * node. Each constructor fills one of the two fields, and actionPerformed reads from whichever was
 * set.
 */
package com.welvitix.Explorers.ui.actions;

import com.commonplatform.framework.ui.Application;
import com.welvitix.Explorers.ui.DatabasePropertiesDialog;
import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.treemodel.HitListNode;
import com.welvitix.treemodel.MergedHitListNode;

import java.awt.event.ActionEvent;

/**
 * Displays the properties window for hitlists
 */
public class HitListPropertiesAction extends ExplorerAction {
	/**
	 * Each constructor sets only one of these fields and leaves the other null. actionPerformed
	 * uses this field whenever it is non-null.
	 */
	private HitListNode m_HitListNode = null;
	private MergedHitListNode m_MergedHitListNode = null;

	public HitListPropertiesAction(HitListNode node) {
		super(ResourceManager.getString("PROPS_ITEM"), ResourceManager
				.getString("PROPS_ITEM_TT"));
		m_HitListNode = node;
	}

	public HitListPropertiesAction(MergedHitListNode node) {
		super(ResourceManager.getString("PROPS_ITEM"), ResourceManager
				.getString("PROPS_ITEM_TT"));
		m_MergedHitListNode = node;
	}

	public void actionPerformed(ActionEvent e) {
		String label = m_HitListNode != null ? m_HitListNode.getHitList().getDisplayLabel() : m_MergedHitListNode.getHitList().getDisplayLabel();
		// For a plain hit list the count comes from getList().size(), but a merged hit list
		// supplies its own size(). The value is widened to long before it is turned into the
		// dialog text.
		long hits = m_HitListNode != null ? m_HitListNode.getHitList().getList().size() : m_MergedHitListNode.getHitList().size();
		new DatabasePropertiesDialog(Application.getInstance().getMainFrame(), ResourceManager.getString("PROPS_ITEM"),
			"Label: ", label, "Hits: ", String.valueOf(hits)).setVisible(true);
	}
}
