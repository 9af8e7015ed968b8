/*
 * Carries a project tree node and two flags from the project explorer to its listeners, which read
 * them through the getters.
 */
package com.welvitix.Explorers.ui;

import com.welvitix.treemodel.DefaultProjectTreeNode;

import java.io.File;

/** Wrapper for event triggered by ProjectExplorer. */
public class ProjectExplorerEvent {

	private DefaultProjectTreeNode m_Node;
	private boolean m_Display, m_SavePlacement;
	
	/**
	 * Display defaults to true here, while savePlacement keeps the boolean default of false.
	 */
	public ProjectExplorerEvent(DefaultProjectTreeNode node) {
		m_Node = node;
		m_Display = true;
	}
	
	public ProjectExplorerEvent(DefaultProjectTreeNode node, boolean display, boolean savePlacement) {
		m_Node = node;
		m_Display = display;
		m_SavePlacement = savePlacement;
	}
	
	/**
	 * The file is read from the node on each call rather than stored in the event.
	 */
	public File getFile() {
		return m_Node.getFilePath();
	}
	
	public DefaultProjectTreeNode getNode() {
		return m_Node;
	}
	
	public boolean isDisplay() {
		return m_Display;
	}
	
	public boolean isSavePlacement() {
		return m_SavePlacement;
	}
}
