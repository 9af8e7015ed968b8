/*
 * After the user confirms, removes the selected project folders both from the project manager's
 * stored paths and from the explorer's project-paths tree model. Selected nodes that are not
 * project folders, or that have no parent, are left alone.
 */
package com.welvitix.Explorers.ui.actions;

import com.commonplatform.dataio.Project.ProjectManager;
import com.welvitix.Explorers.ui.ProjectExplorer;
import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.treemodel.ProjectsFolderNode;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;

public class RemoveFolderAction extends ExplorerAction 
{

	public RemoveFolderAction(DefaultMutableTreeNode root) 
	{
		super(ResourceManager.getString("DEL_FOLDER_ITEM"), ResourceManager.getString("DEL_FOLDER_ITEM_TT"));
	}

	public void actionPerformed(ActionEvent e) 
	{
		TreePath [] selection = ProjectExplorer.getInstance().getTreeControl().getSelectionPaths(); 

		if(selection.length>0)
		{
			// One confirmation covers the whole selection; choosing No, Cancel or closing the
			// dialog removes nothing.
			int choice = JOptionPane.showConfirmDialog(null, ResourceManager.getString("CONFIRM_DELETE"));

			if(choice == JOptionPane.OK_OPTION)
			{
				for(int i=0;i<selection.length;i++)
				{
					TreePath path = selection[i];
					DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) path.getLastPathComponent();
					MutableTreeNode parent = (MutableTreeNode) currentNode.getParent();

					// A node with no parent is the tree root and is skipped, so the root is never
					// removed.
					if(parent!=null)
					{
						if(currentNode instanceof ProjectsFolderNode)
						{
							ProjectsFolderNode folderNode = (ProjectsFolderNode)currentNode; 
							// The folder's path is dropped from the project manager first, then
							// its node from the project-paths model.
							ProjectManager.removePath(folderNode.getFilePath().getPath());
							ProjectExplorer.getInstance().getProjectPaths().removeNodeFromParent(currentNode);
						}
					}
				}
			}
		}
	}
}
