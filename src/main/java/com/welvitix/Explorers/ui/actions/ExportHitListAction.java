/*
 * Exports one or more selected hit lists to one SDF file picked in a save dialog. With several
 * nodes selected, each hit list or merged hit list among them is merged into a new MergedHitList,
 * which is exported. Otherwise the list of the node given to the constructor is exported. The save
 * dialog repeats until the user picks a new file, agrees to overwrite or cancels. The result shows
 * either a success message with the path or an error dialog.
 */
package com.welvitix.Explorers.ui.actions;

import com.commonplatform.database.MergedHitList;
import com.commonplatform.dataio.SDFFilter;
import com.commonplatform.framework.ui.Application;
import com.commonplatform.framework.ui.MessageDialog;
import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.treemodel.DefaultDatabaseNode;
import com.welvitix.treemodel.HitListNode;
import com.welvitix.treemodel.MergedHitListNode;
import com.welvitix.util.FileSystemUtility;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Action used to export a Hit List selected in the project tree
 */
public class ExportHitListAction extends HitListAction 
{
	/**
	 * Each constructor sets one of these two node fields and leaves the other null.
	 */
	private HitListNode m_HitListNode = null;
	private MergedHitListNode m_MergedHitListNode = null;
	/**
	 * Suggested file name: the node's display label plus ".sdf".
	 */
	private String m_ExportFilename = null;
	
	public ExportHitListAction(HitListNode node)
	{
		super( ResourceManager.getString("HITLIST_EXPORT"), 
			   ResourceManager.getString("HITLIST_EXPORT_TT"));
		m_HitListNode = node;
		m_ExportFilename = m_HitListNode.getHitList().getDisplayLabel() + ".sdf";
    }

	public ExportHitListAction(MergedHitListNode node)
	{
		super( ResourceManager.getString("HITLIST_EXPORT"), 
			   ResourceManager.getString("HITLIST_EXPORT_TT"));
		m_MergedHitListNode = node;
		m_ExportFilename = m_MergedHitListNode.getHitList().getDisplayLabel() + ".sdf";
	}
	
	public void actionPerformed(ActionEvent e) 
	{
		JFileChooser chooser = new JFileChooser();
		chooser.addChoosableFileFilter( new SDFFilter() );
		chooser.setDialogTitle( ResourceManager.getString("HITLIST_EXPORT") );
		// The selected nodes, read through HitListAction, decide between merging and exporting the
		// constructor's node.
		DefaultDatabaseNode[] selection = getSelection();
		//Suggest a file name only for a single selection
		if(selection.length==1) 
			chooser.setSelectedFile( new File(m_ExportFilename) );

		Frame appFrame = Application.getInstance().getMainFrame();
		boolean hasValidFilename = false;
		while(!hasValidFilename)
		{
			int result = chooser.showSaveDialog( appFrame );
			if( result == JFileChooser.CANCEL_OPTION )
				return;

			String path = chooser.getSelectedFile().getPath();
			if( !path.endsWith(".sdf") )
				path += ".sdf";
			if(FileSystemUtility.fileExists(path))
			{
				int choice = JOptionPane.showConfirmDialog( appFrame, 
						ResourceManager.getString("EXPORT_DB_EXISTS"), 
						ResourceManager.getString("HITLIST_EXPORT"), 
						JOptionPane.YES_NO_CANCEL_OPTION);
				if(choice==JOptionPane.CANCEL_OPTION)
					return;
				else if(choice==JOptionPane.YES_OPTION)
					hasValidFilename = true;
			}
			else
				hasValidFilename = true;
		}
		String exportPath = chooser.getSelectedFile().getPath();
		// Same suffix rule as in the loop, applied again because that path is local to it; for
		// example, hits becomes hits.sdf.
		if( !exportPath.endsWith(".sdf") )
			exportPath += ".sdf";
		boolean retval = false;
		if(selection.length>1) { //Merge hit lists
			MergedHitList mergedHitList = new MergedHitList();
			for(int i = 0; i<selection.length; i++) 
			{
				// Nodes of other types are skipped and add nothing to the merged list.
				if(selection[i] instanceof HitListNode)
					mergedHitList.mergeHitList(((HitListNode)selection[i]).getHitList());
				else
				if(selection[i] instanceof MergedHitListNode)
					mergedHitList.mergeHitList(((MergedHitListNode)selection[i]).getHitList());
				
			}
			
		retval = mergedHitList.export( exportPath, "SDF" );
		}
		else if(m_HitListNode != null)
			retval = m_HitListNode.getHitList().getList().export( exportPath, "SDF" );
		else if(m_MergedHitListNode != null)
			retval = m_MergedHitListNode.getHitList().export( exportPath, "SDF" );
		// Each export call returns a success flag, and false shows the error dialog.
		if(retval) 
		{
			String message = ResourceManager.getString("HITLIST_EXPORT_OK") + exportPath;
			MessageDialog.showMessageBox(ResourceManager.getString("HITLIST_EXPORT"), message);
		}
		else 
		{
			MessageDialog.showErrorDialog(ResourceManager.getString("HITLIST_EXPORT"), ResourceManager.getString("HITLIST_EXPORT_ERROR"));
		}
		
	}
}
