/*
 * An event for a project tree node that can also carry a file to import, kept beside the node from
 * the parent event.
 */
package com.welvitix.Explorers.ui;

import com.welvitix.treemodel.DefaultProjectTreeNode;

import java.io.File;

/** Wrapper for event triggered by ProjectExplorer.*/
public class ProjectExplorerCSEvent extends ProjectExplorerEvent {

	private File m_ImportFile = null;
	
	public ProjectExplorerCSEvent(DefaultProjectTreeNode node) {
		super(node);
	}
	
	/**
	 * The import path string is turned into a File here; the one-argument constructor leaves
	 * getImportFile returning null.
	 */
	public ProjectExplorerCSEvent(DefaultProjectTreeNode node, String importFile) {
		super(node);
		m_ImportFile = new File(importFile);
	}
	
	public File getImportFile() {
		return m_ImportFile;
	}
}
