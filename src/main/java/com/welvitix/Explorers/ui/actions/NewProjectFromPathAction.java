package com.welvitix.Explorers.ui.actions;

import com.commonplatform.dataio.Project.Project;
import com.commonplatform.dataio.Project.ProjectList;
import com.commonplatform.dataio.Project.ProjectManager;
import com.commonplatform.framework.ui.Application;
import com.commonplatform.framework.ui.MessageDialog;
import com.welvitix.Explorers.ui.ProjectExplorer;
import com.welvitix.Explorers.ui.ProjectMRUList;
import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.Util;
import com.welvitix.treemodel.DefaultProjectTreeNode;
import com.welvitix.treemodel.ProjectNode;
import com.welvitix.util.RecoverableFileDeleteManager;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * This action is used to recreate a project in the tree view by browsing to the project folder
 * for the project to be recreated.
 * 
 */
public class NewProjectFromPathAction extends ProjectAction
{
	/**
	 * Constructor
	 * 
	 * @param projectExplorer
	 *            ProjectExplorer
	 * @param projectsRoot
	 *            DefaultProjectTreeNode
	 */
	public NewProjectFromPathAction( ProjectExplorer projectExplorer, DefaultProjectTreeNode projectsRoot )
	{
		super( projectExplorer, projectsRoot, ResourceManager.getString( "RECREATE_PROJECT_ITEM" ), ResourceManager
				.getString( "RECREATE_PROJECT_ITEM_TT" ) );
	}
	
	
	/**
	 * This method gets called when the action is invoked.
	 * 
	 * @param e
	 *            ActionEvent
	 */
	public void actionPerformed( ActionEvent e )
	{
		JFileChooser filechooser = new JFileChooser();
		filechooser.setDialogTitle( ResourceManager.getString( "RECREATE_PROJECT_ITEM" ) );
		// Only folders can be picked, because a project is recreated from its folder.
		filechooser.setFileSelectionMode( JFileChooser.DIRECTORIES_ONLY );
		int result = filechooser.showOpenDialog( Application.getInstance().getMainFrame() );
		
		if ( result == JFileChooser.APPROVE_OPTION )
		{
			File f = filechooser.getSelectedFile();
			
			// A deleted folder that can still be restored cannot be recreated using this option
			if ( RecoverableFileDeleteManager.canRestoreFile( f.getPath() ) )
			{
				Toolkit.getDefaultToolkit().beep();
				String message = ResourceManager.getString( "NAMING_ERROR_PRE_RESTORE_CHECK" ) + " " +
							f.getPath() + " " + 
							ResourceManager.getString( "NAMING_ERROR_POST_RESTORE_CHECK" );
				
				MessageDialog.showErrorDialog(ResourceManager.getString( "NAMING_ERROR_TITLE" ),
								message); 
				
				// This returns before the wait cursor is set, so there is no cursor to reset.
				return;
			}
			
			// Display a wait cursor while the project is recreated
			Util.setWaitCursor( Application.getInstance().getMainFrame(), true );

			// getProjects may return null. Then no project is added, but the cursor is still reset
			// below.
			ProjectList pl = ProjectManager.getProjects( m_RootNode.getFilePath()
					.getPath() );
			if ( pl != null )
			{
				// createProjectFromPath may return null. In that case the tree and the MRU list
				// are left unchanged.
				Project newProject = pl.createProjectFromPath( f.getPath() );
				if ( newProject != null )
				{
					getProjectTreeModel().addNode(
							new ProjectNode(newProject), m_RootNode );
					ProjectMRUList.add( newProject.getPath() );
				}
			}

			// Set the cursor back to the defalt
			Util.setWaitCursor( Application.getInstance().getMainFrame(), false );
		}
	}
}
