package com.welvitix.Explorers.ui.actions;

import com.commonplatform.dataio.Project.ProjectItem;
import com.commonplatform.framework.ui.Application;
import com.commonplatform.framework.ui.MessageDialog;
import com.welvitix.Explorers.ui.ProjectExplorer;
import com.welvitix.Explorers.ui.ProjectExplorerEvent;
import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.WELVITIXPreferences;
import com.welvitix.dialog.CACheFileChooser;
import com.welvitix.treemodel.DefaultProjectTreeNode;
import com.welvitix.treemodel.ProjectItemNode;
import com.welvitix.util.FileExistsException;
import com.welvitix.util.FileSystemUtility;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;

/**
 * A projectAction for adding existing files to the project and opening them.
 * 
 */
public class OpenFileAction extends NewItemAction
{
	/**
	 * Constructor
	 * 
	 * @param explorer
	 *            ProjectExplorer, thp project explorer associated with this action
	 * @param project
	 *            DefaultProjectTreeNode, the project that will contain the files
	 */
	public OpenFileAction( ProjectExplorer explorer, DefaultProjectTreeNode project )
	{
		super( explorer, project, ResourceManager.getString( "OPEN_FILE_ITEM" ), ResourceManager
				.getString( "OPEN_FILE_ITEM_TT" ) );
	}

	/**
	 * Allow the selection of existing files and add them to the project.
	 */
	public void actionPerformed( ActionEvent e )
	{
		// Create the file chooser which allows multiple file selection
		CACheFileChooser fileChooser = new CACheFileChooser( ProjectExplorer.getInstance(), false, false );
		// set the directory in the filechooser to from where we left off last time.
		fileChooser.setCurrentDirectory( WELVITIXPreferences.getCACheOpenFromPath() );

		// Display the file chooser and determine if the user selected or canceled
		int result = fileChooser.showOpenDialog();
		if ( result == JFileChooser.APPROVE_OPTION )
		{
			// The directory is remembered before any file is processed, so it is kept even if
			// every add fails.
			WELVITIXPreferences.setCACheOpenFromPath( fileChooser.getCurrentDirectory() );

			// Loop through each selected file and copy it to this project
			File[] files = fileChooser.getSelectedFiles();

			// get the project path
			String projectPath = getProject().getPath();

			// Each file is handled on its own. An error on one file shows a dialog, and the loop
			// goes on with the next.
			for ( int k = 0; k < files.length; k++ )
			{
				String sourcePath = files[ k ].getPath();
				// A file is placed directly in the project folder under its own name. For example,
				// /data/a.csf added to project folder /p becomes /p/a.csf.
				File inproject = new File( projectPath, files[ k ].getName() );

				// If the file is already in the project, do not add it again. Display an error message
				if ( getProject().contains( inproject.getPath() ) )
				{
					MessageDialog.showErrorDialog(
							Application.getInstance().getMainFrame(),
							ResourceManager.getString("PE_ERROR_TITLE"),
							ResourceManager.getString("ADDFILE_ERROR"));
							
				}
				else
				{
					try
					{
						// If the file source and target paths are different then copy it
						if ( sourcePath.compareTo( inproject.getPath() ) != 0 )
						{
							FileSystemUtility.copyFile( sourcePath, inproject.getPath() );
						}
						
						// Add a ProjectItem for the new file to the project file
						ProjectItem newitem = new ProjectItem( inproject.getPath() );
						getProject().addItem( newitem );
		
						ProjectItemNode node = new ProjectItemNode( newitem );
		
						//
						// Open the new item and display its node in the tree
						getProjectTreeModel().addNode( node, m_RootNode );
						// The item is opened only after the save succeeds. If the save fails, the
						// item stays in the project and the tree but is not opened.
						getProject().save();
						explorer.fireItemDoubleClicked(new ProjectExplorerEvent(node));
					}
					catch ( FileExistsException fe )
					{
						// A FileExistsException from the copy shows the same message as a
						// duplicate item, without the exception text.
						MessageDialog.showErrorDialog(
								Application.getInstance().getMainFrame(),
								ResourceManager.getString("PE_ERROR_TITLE"),
								ResourceManager.getString("ADDFILE_ERROR"));
					}
					catch ( IOException ioe )
					{
						ioe.printStackTrace();
						MessageDialog.showErrorDialog(
								Application.getInstance().getMainFrame(),
								ResourceManager.getString("PE_ERROR_TITLE"),
								ResourceManager.getString("ADDFILE_ERROR") + "\n" + ioe.getLocalizedMessage());
					}
				}
			}
		}
	}
}
