package com.welvitix.Explorers.ui;

import com.commonplatform.framework.ui.JTreeEx;

import java.awt.datatransfer.Transferable;

import javax.swing.tree.TreePath;

/**
 * Sub classed to customize tree control for databases
 *
 */
public class DatabaseTree extends JTreeEx{
	
	/**
	 * Wraps the selected paths in a DatabaseTreeTransferable, so receivers read them through
	 * INFO_FLAVOR.
	 */
	protected Transferable getTransferable(TreePath[] path){
		return new DatabaseTreeTransferable(path);
	}	

}
