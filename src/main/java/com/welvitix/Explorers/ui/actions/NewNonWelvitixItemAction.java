package com.welvitix.Explorers.ui.actions;

import com.commonplatform.dataio.Project.ProjectItem;
import com.welvitix.DesktopUtility;
import com.welvitix.Explorers.ui.ProjectExplorer;
import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.Util;
import com.welvitix.treemodel.DefaultProjectTreeNode;
import com.welvitix.treemodel.ProjectItemNode;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

/**
 * A NewNonWelvitixItemAction is a base class for all non-WELVITIX items to be added to the project. Each new
 * non-WELVITIX item should correspond to the name of file in its native application.
 * 
 * The non-WELVITIX items are added by creating a new file with the exension of the corresponding native application.
 * 
 */
public abstract class NewNonWelvitixItemAction extends NewItemAction
{
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 * 
	 * @param explorer explorer associated with this action
	 * @param project the project containing this action
	 * @param name the menu item text of the action
	 * @param toolTip the tool tip text of the action
	 */
	public NewNonWelvitixItemAction( ProjectExplorer explorer, DefaultProjectTreeNode project, String name,
			String toolTip )
	{
		super( explorer, project, name, toolTip );
	}

	// Template method for generating the new file name
	protected abstract String generateNewItemName();

	/**
	 * This method creates a new file and opens it in the specified application.
	 * 
	 * @param e ActionEvent
	 */
	public void actionPerformed( ActionEvent e )
	{
		try
		{
			// Display a wait cursor while the file is created
			Util.setWaitCursor( null, true );

			String newFileName = generateNewItemName();
			File newfile = new File( newFileName );
			// The file is created empty. The project is saved after the item is added, so the
			// saved project lists it.
			newfile.createNewFile();

			// Create the ProjectItem for the file and add it to the project
			ProjectItem newitem = new ProjectItem( newFileName );
			// The item is added at project level, and its node goes under m_RootNode.
			getProject().addItem( newitem );
			getProject().save();

			// Add the new node to the tree
			getProjectTreeModel().addNode( new ProjectItemNode( newitem ), m_RootNode );

			// Open the file in the native application
			DesktopUtility.getInstance().openFile( newfile );
		}
		catch ( IOException ioe )
		{
			ioe.printStackTrace();
			JOptionPane.showMessageDialog( explorer, ResourceManager.getString( "CREATE_FILE_ERROR" ), ResourceManager
					.getString( "ERROR_TITLE_KEY" ), JOptionPane.ERROR_MESSAGE );
		}
		catch ( Exception ioe )
		{
			ioe.printStackTrace();
			JOptionPane.showMessageDialog( explorer, ResourceManager.getString( "CREATE_FILE_ERROR" ), ResourceManager
					.getString( "ERROR_TITLE_KEY" ), JOptionPane.ERROR_MESSAGE );
		}
		finally
		{
			// This runs in finally, so the wait cursor is reset even when creation or opening
			// fails.
			Util.setWaitCursor( null, false );
		}
	}

}
