/*
 * Callbacks the project explorer sends to its listeners for project and item changes, each with an
 * event describing the node.
 */
package com.welvitix.Explorers.ui;

import java.io.File;

/** Event listener for ProjectExplorer events. */
public interface ProjectExplorerListener {

	void projectOpen(ProjectExplorerEvent event);
	
	void projectClose(ProjectExplorerEvent event);
	
	void itemOnceClicked(ProjectExplorerEvent event);
	
	void itemDoubleClicked(ProjectExplorerEvent event);
	
	void newItemCreated(ProjectExplorerEvent event);
	
	/**
	 * Rename receives the old and new files directly instead of an event object.
	 */
	void itemRenamed(File oldFile, File newFile);
	
	void itemDeleting(ProjectExplorerEvent event);
	
	void itemRestored(ProjectExplorerEvent event);
	
}
