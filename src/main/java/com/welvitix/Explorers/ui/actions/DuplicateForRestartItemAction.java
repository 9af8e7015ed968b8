/*
 * Duplicates a structure file into a restart folder beside it, along with the map and matching
 * restart file the code finds for it. It then adds the copies to the project tree and opens the
 * new structure. The user's name, prefilled with the source name plus "_rst", names the new .csf
 * and its .map folder, while the folder itself is named after the source with ".rst". Each lookup
 * is checked and stops with an error dialog before any file is copied. A failed copy deletes what
 * was written, while a failed tree update is reported and the open step still runs.
 */
package com.welvitix.Explorers.ui.actions;

import com.welvitix.DocumentType;
import com.welvitix.Explorers.ui.ProjectExplorer;
import com.welvitix.Explorers.ui.ProjectExplorerEvent;
import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.Util;
import com.welvitix.treemodel.DefaultProjectTreeNode;
import com.welvitix.treemodel.ProjectItemNode;
import com.welvitix.treemodel.ProjectTreeModel;
import com.welvitix.util.FileSystemUtility;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

import org.apache.commons.io.FileUtils;

/**
 * Action to make a duplicate structure (csf) of an item selected in the project tree
 * and a copy of the MD files from the restart for that structure.
 */
public class DuplicateForRestartItemAction extends ExplorerAction {
	private static final long serialVersionUID = 1L;

	/**
	 * Tree node of the structure to duplicate; its project item's path is the source .csf.
	 */
	private ProjectItemNode m_Item; 

	
	public DuplicateForRestartItemAction(ProjectItemNode item)
	{
		super( com.welvitix.Explorers.ui.ResourceManager.getString("DUPLICATE_FOR_RESTART_ITEM"), 
			   com.welvitix.Explorers.ui.ResourceManager.getString("DUPLICATE_FOR_RESTART_ITEM_TT"));
        
		m_Item = item;
    }
	
	
	public void actionPerformed(ActionEvent e) 
	{
		String msgTitle = com.welvitix.Explorers.ui.ResourceManager.getString("DUPLICATE_FOR_RESTART_ITEM");
		File sourceCSFFile = new File(m_Item.getProjectItem().getPath());

		String[] parts = FileSystemUtility.splitPath(m_Item.getProjectItem().getPath());
		ProjectExplorer projExp = ProjectExplorer.getInstance();
		// Returns null when the dialog is cancelled, which ends the action. Example: for a source
		// whose file name part is Lig1, the default is Lig1_rst, so the copy lands in
		// Lig1.rst/Lig1_rst.csf and its map in Lig1.rst/Lig1_rst.map.
		String newName = JOptionPane.showInputDialog(projExp, 
				com.welvitix.Explorers.ui.ResourceManager.getString("DUPLICATE_NEW_NAME"),
				parts[FileSystemUtility.FILENAME] + "_rst" );
		if( newName == null )
			return;

		//duplicate folder matches restart naming convention "Lig1.rst"
				File duplicateFolder = new File( sourceCSFFile.getParentFile(), 
						parts[FileSystemUtility.FILENAME] + ".rst" );
		//target csf path
				File targetCSFFile = new File( duplicateFolder, newName + ".csf" );	
		
		//refuse to overwrite an existing duplicate
		if( targetCSFFile.exists() ) {
			JOptionPane.showMessageDialog( projExp, 
					newName + " " + com.welvitix.Explorers.ui.ResourceManager.getString("DUPLICATE_EXISTS"), 
					msgTitle, JOptionPane.ERROR_MESSAGE );
			return;		
		}
		
		//get most recent map
		File sourceMapFile = Util.getPreviousMap( sourceCSFFile );

		if( !sourceMapFile.exists()  ) {
			JOptionPane.showMessageDialog( projExp, 
					com.welvitix.Explorers.ui.ResourceManager.getString("DUPLICATE_ERR2"), 
					msgTitle, JOptionPane.ERROR_MESSAGE );
			return;		
		}

		// The map and restart files keep their source names inside a folder named after the new
		// structure plus ".map".
		File targetMapFolder = new File( duplicateFolder, newName + ".map" );
		File targetMapFile = new File( targetMapFolder, sourceMapFile.getName() );

		//source rst dir should match source map
		File sourceRstFile = Util.getMatchingRst( sourceMapFile );
		
		if( !sourceRstFile.exists() ) {
			JOptionPane.showMessageDialog( projExp, 
					com.welvitix.Explorers.ui.ResourceManager.getString("DUPLICATE_ERR3"), 
					msgTitle, JOptionPane.ERROR_MESSAGE );
			return;		
		}

		File targetRstFile = new File( targetMapFolder, sourceRstFile.getName() );

		//copy files into new folder structure with the provided name
		boolean newFolder = !duplicateFolder.exists();
		// newFolder is recorded just above, before any mkdir, so cleanup removes the restart
		// folder only when this run created it and leaves an existing folder holding other
		// duplicates in place.
		try {
			// mkdir creates one level only; the parent is the source's own folder, which holds the
			// source file.
			if( !duplicateFolder.exists() )
				duplicateFolder.mkdir();
			FileUtils.copyFile( sourceCSFFile, targetCSFFile);

			if( !targetMapFolder.exists())
				targetMapFolder.mkdir();
			FileUtils.copyFile( sourceMapFile, targetMapFile);

			FileUtils.copyFile( sourceRstFile, targetRstFile);

		} 
		catch (IOException ioe) {
			//clean up folders
			targetRstFile.delete();
			// Files are deleted before the folders that hold them because File.delete fails on a
			// non-empty directory; deleting a file that was never copied just returns false.
			targetMapFile.delete();
			targetMapFolder.delete();
			targetCSFFile.delete();
			if( newFolder )
				duplicateFolder.delete();

			JOptionPane.showMessageDialog( projExp, 
					com.welvitix.Explorers.ui.ResourceManager.getString("DUPLICATE_ERR4")+ " " + ioe.getLocalizedMessage(), 
					msgTitle, JOptionPane.ERROR_MESSAGE );
			return;

		}
		//add the new items to the project tree
		try {
			// The new structure goes under the source node first, then its node is looked up by
			// path so the map can be added beneath it.
			projExp.addItemsToProject( m_Item, targetCSFFile, DocumentType.CELL, false );
			DefaultProjectTreeNode targetCSFNode = projExp.getProjectPaths().getNode( targetCSFFile );
			projExp.addItemsToProject( targetCSFNode, targetMapFile, DocumentType.MD_MAP, false );
		}

		catch( IOException ioe ) {
			JOptionPane.showMessageDialog( projExp, 
					com.welvitix.Explorers.ui.ResourceManager.getString("DUPLICATE_ERR5")+ " " + ioe.getLocalizedMessage(), 
					msgTitle, JOptionPane.ERROR_MESSAGE );
		};

		// Looked up again so the open step still runs when the second add failed; null means the
		// structure never reached the tree and nothing is opened.
		DefaultProjectTreeNode node = projExp.getProjectPaths().getNode( targetCSFFile );

		//Open the new structure as if double-clicked
		if( node != null ) {
			projExp.fireItemDoubleClicked( new ProjectExplorerEvent(node) );
		}

	}

	
	protected ProjectTreeModel getProjectTreeModel()
	{
		// The cast requires the explorer's tree to hold a ProjectTreeModel, otherwise it throws
		// ClassCastException.
		return (ProjectTreeModel)ProjectExplorer.getInstance().getTreeControl().getModel();
	}

}
