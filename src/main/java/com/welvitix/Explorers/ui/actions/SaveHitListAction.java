package com.welvitix.Explorers.ui.actions;

import com.commonplatform.framework.ui.MessageDialog;
import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.treemodel.HitListNode;
import com.welvitix.treemodel.MergedHitListNode;

import java.awt.event.ActionEvent;

/**
 * The Class SaveHitListAction saves the selected Hit List.
 */
public class SaveHitListAction extends ExplorerAction {

	/**
	 * The m_ hit list node.
	 */
	private HitListNode m_HitListNode;

	/** The m_ merged hit list node. */
	private MergedHitListNode m_MergedHitListNode;

	/**
	 * Instantiates a new save hit list action.
	 *
	 * @param node the node
	 */
	public SaveHitListAction(HitListNode node) {
		// Each constructor sets exactly one of the two nodes and leaves the other null.
		super(ResourceManager.getString("SAVE_ITEM"), ResourceManager.getString("SAVE_ITEM_TT"));
		m_HitListNode = null;
		m_MergedHitListNode = null;
		m_HitListNode = node;
	}

	/**
	 * Instantiates a new save merged hit list action.
	 *
	 * @param node the node
	 */
	public SaveHitListAction(MergedHitListNode node) {
		super(ResourceManager.getString("SAVE_ITEM"), ResourceManager.getString("SAVE_ITEM_TT"));
		m_HitListNode = null;
		m_MergedHitListNode = null;
		m_MergedHitListNode = node;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// If neither node is set, nothing is saved and the not-saved message is shown.
		boolean saved = false;
		if (m_HitListNode != null) {
			saved = m_HitListNode.getHitList().save();
		}
		if (m_MergedHitListNode != null) {
			saved = m_MergedHitListNode.getHitList().save();
		}
		// A message is always shown, reporting whether the save succeeded.
		MessageDialog.showMessageBox(ResourceManager.getString("SAVE_ITEM"),
				saved ? ResourceManager.getString("SAVE_ITEM_SAVED") : ResourceManager.getString("SAVE_ITEM_NOT_SAVED"));
	}
}
