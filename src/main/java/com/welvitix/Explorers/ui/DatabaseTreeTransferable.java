/*
 * Carries an array of database tree paths through Swing data transfer under the single custom
 * flavor INFO_FLAVOR. The array is stored and returned as given, without copying.
 */
package com.welvitix.Explorers.ui;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import javax.swing.tree.TreePath;

/**
 * Transfers the selected paths of the database tree.
 *
 */
public class DatabaseTreeTransferable implements Transferable{	
	public final static DataFlavor INFO_FLAVOR = new DataFlavor(DatabaseTreeTransferable.class, "DatabaseTreePath");
	
	/**
	 * getTransferDataFlavors returns this same static array to every instance and caller.
	 */
	static DataFlavor[] m_Flavors = { INFO_FLAVOR };
		
	protected TreePath[] m_TreePath;
	
	public DatabaseTreeTransferable(TreePath[] path){
		m_TreePath = path;
	}

	public TreePath[] getTreePath(){
		return m_TreePath;
	}
	
	@Override
	public DataFlavor[] getTransferDataFlavors() {
		return m_Flavors;
	}

	@Override
	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return flavor.equals(INFO_FLAVOR);
	}

	@Override
	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
		// Any other flavor is refused with UnsupportedFlavorException, in step with
		// isDataFlavorSupported.
		if(flavor.equals(INFO_FLAVOR))
			return m_TreePath;
		else
			throw new UnsupportedFlavorException(flavor);
	}

}
