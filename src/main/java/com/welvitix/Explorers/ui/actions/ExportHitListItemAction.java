/*
 * Writes selected structure hits as MOL files. One hit goes to a file picked in a save dialog that
 * repeats until the user picks a new file, agrees to overwrite or cancels. Several hits go into a
 * chosen folder as one label.mol file each, with a prompt for each existing file.
 */
package com.welvitix.Explorers.ui.actions;

import com.commonplatform.framework.ui.Application;
import com.commonplatform.idatabase.IDatabaseItem;
import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.treemodel.HitListItemNode;
import com.welvitix.util.FileSystemUtility;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Action used to export a Structure Hit selected in the project tree
 */
public class ExportHitListItemAction extends HitListItemAction
{
	private HitListItemNode m_HitListItemNode;
	
	public ExportHitListItemAction(HitListItemNode node)
	{
		super( ResourceManager.getString("EXPORT_HL_ITEM"), 
			   ResourceManager.getString("EXPORT_HL_ITEM_TT"));
		m_HitListItemNode = node;
    }
	
	public void actionPerformed(ActionEvent e) 
	{
		HitListItemNode[] selectedNode = getSelection();
		JFileChooser chooser = new JFileChooser();
		chooser.setDialogTitle(ResourceManager.getString("EXPORT_HL_ITEM_TITLE"));
		// Starts as cancel so nothing is written unless a dialog returns approve.
		int result = JFileChooser.CANCEL_OPTION;
		//One structure
		if(selectedNode.length == 1) {
			// The suggested name ends in .mol, but the path the user picks is used as typed, with
			// no suffix added.
			chooser.setSelectedFile(new File(selectedNode[0].getItem().getDisplayLabel() + ".mol"));
			Frame appFrame = Application.getInstance().getMainFrame();
			boolean hasValidFilename = false;
			while(!hasValidFilename)
			{
				result = chooser.showSaveDialog( appFrame );
				if( result == JFileChooser.CANCEL_OPTION )
					return;

				String path = chooser.getSelectedFile().getPath();
				if(FileSystemUtility.fileExists(path))
				{
					int choice = JOptionPane.showConfirmDialog( appFrame, 
							ResourceManager.getString("EXPORT_DB_EXISTS"), 
							ResourceManager.getString("EXPORT_HL_ITEM_SDF"), 
							JOptionPane.YES_NO_CANCEL_OPTION);
					if(choice==JOptionPane.CANCEL_OPTION)
						return;
					else if(choice==JOptionPane.YES_OPTION)
						hasValidFilename = true;
				}
				else
					hasValidFilename = true;
			}
		}
		else { //Multiple structure, export as *.mol to a folder
			// Also reached with no selection, in which case the folder dialog still shows but the
			// loop writes nothing.
			chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			chooser.setFileHidingEnabled(true);
			result = chooser.showSaveDialog(Application.getInstance().getMainFrame() );
		}
		//save the file(s) as selected
		if(result == JFileChooser.APPROVE_OPTION) {
			File folder = chooser.getSelectedFile();
			for( int i=0; i<selectedNode.length; i++ )
			{
				IDatabaseItem item = selectedNode[i].getItem().getItem();
				String filename = chooser.getSelectedFile().getPath();
				// With several hits each file is folder/label.mol, so label X in folder out gives
				// out/X.mol; a single hit uses the chosen path itself.
				if(selectedNode.length>1)
					filename =  folder + File.separator + item.getLabel() + ".mol";
				File file = new File( filename );
				if( selectedNode.length>1 && file.exists() ) {	// one structure's file was asked about already
					String message = "The file " + file.getName() + " already exists\nOver write?";
					int choice = JOptionPane.showConfirmDialog(
							Application.getInstance().getMainFrame(),
							message, "File Exists", JOptionPane.YES_NO_CANCEL_OPTION );
					// No skips this structure, Cancel stops the rest, and any other answer writes
					// the file; files already written stay.
					if( choice == JOptionPane.NO_OPTION )
						continue;
					else
						if( choice == JOptionPane.CANCEL_OPTION )
							return;
				}
				item.writeStructure( "MOL", filename );
			}
		}

	}
}
