package com.welvitix.Explorers.ui.actions;

import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.treemodel.HitListNode;
import com.welvitix.treemodel.MergedHitListNode;

import java.awt.event.ActionEvent;

/**
 * Not implemented. Should display properties window for hitlists
 */
public class HitListPropertiesAction extends ExplorerAction {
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
	}
}
