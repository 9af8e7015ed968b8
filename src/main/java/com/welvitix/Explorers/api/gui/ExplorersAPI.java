/*
 * Static helpers over the project explorer's tree. They collect the files of the selected nodes,
 * copy a file beside itself and register the copy in the tree, and pick the highest-numbered map
 * file under a sample node. Each helper takes the ProjectExplorer explicitly. duplicate and
 * getMDMap first look up the file's node through getProjectPaths and throw JepException when there
 * is none.
 */
package com.welvitix.Explorers.api.gui;

import com.commonplatform.dataio.Project.Project;
import com.commonplatform.dataio.Project.ProjectObject;
import com.welvitix.Explorers.ui.ProjectExplorer;
import com.welvitix.Util;
import com.welvitix.treemodel.DefaultProjectTreeNode;
import com.welvitix.treemodel.ProjectFolderItemNode;
import com.welvitix.treemodel.ProjectItemNode;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import jep.JepException;

import org.apache.commons.io.FileUtils;

public class ExplorersAPI
{
	public static ProjectExplorer getProjectExplorerInstance()
	{
		return ProjectExplorer.getInstance();
	}

	/**
	 * Returns the files of the selected item nodes in selection order; the list is empty, never
	 * null, when no project is active or nothing is selected.
	 */
	public static ArrayList<File> getSelectedItems(ProjectExplorer explorer)
	{
		ArrayList<File> selectedItems = new ArrayList<File>();
		Project activeProject = explorer.getActiveProject();
		if(activeProject != null)
		{
			TreePath[] selectionPaths = explorer.getTreeControl().getSelectionPaths();
			if(selectionPaths != null)
			{
				for(TreePath selectionPath : selectionPaths)
				{
					Object selected = selectionPath.getLastPathComponent();

					// Folder item nodes are skipped, so only file entries reach the list.
					if (selected instanceof ProjectItemNode &&
							!(selected instanceof ProjectFolderItemNode))
					{
						selectedItems.add(((ProjectItemNode) selected).getProjectItem().getFile());
					}
				}
			}
		}
		return selectedItems;
	}

	public static File duplicate(ProjectExplorer explorer, File base, String suffix) throws JepException, IOException
	{
		DefaultProjectTreeNode baseNode = explorer.getProjectPaths().getNode(base);
		if(baseNode == null)
		{
			throw new JepException("Cannot locate node "+base.getAbsolutePath());
		}

		// The suffix goes before the last dot: base "a.mol" with suffix "_copy" gives
		// "a_copy.mol", while "readme" gives "readme_copy".
		int dot = base.getName().lastIndexOf('.');
		if(dot < 0) dot = base.getName().length(); // a name without a dot has no extension
		String namebase = base.getName().substring(0, dot);
		String extension = base.getName().substring(dot);
		String newName = namebase + suffix + extension;
		File newFile = Util.createUniqueFile(new File(base.getParentFile(), newName));

		FileUtils.copyFile(base, newFile);

		// The copy is added under the base node's parent with the base item's type, so it sits
		// beside the original.
		explorer.addItemsToProject((DefaultProjectTreeNode)baseNode.getParent(),
				newFile, baseNode.getProjectItem().getItemType(), false);

		return newFile;
	}

	public static File getMDMap(ProjectExplorer explorer, File sampleFile) throws JepException
	{
		DefaultProjectTreeNode sampleNode = explorer.getProjectPaths().getNode(sampleFile);
		if(sampleNode == null)
		{
			throw new JepException("Cannot locate node "+sampleFile.getAbsolutePath());
		}
		Integer latestIndex = null;
		File latestMapFile = null;
		// Group 2 holds the digits: "Dynamics.asb3.map" yields 3 and "dynamics12.map" yields 12,
		// so the latter would be returned.
		Pattern mdmeMapNamePattern = Pattern.compile("[Dd]ynamics(.asb)?(\\d+).map");
		for(int i=0; i< sampleNode.getChildCount(); i++)
		{
			TreeNode childNode = sampleNode.getChildAt(i);
			if(childNode instanceof ProjectItemNode)
			{
				ProjectObject childItem = ((ProjectItemNode)childNode).getProjectItem();
				File childFile = childItem.getFile();
				Matcher nameMatcher = mdmeMapNamePattern.matcher(childFile.getName());
				if(nameMatcher.matches())
				{
					int currentIndex = Integer.parseInt(nameMatcher.group(2));
					// Strict less-than keeps the earlier child when numbers are equal; latestIndex
					// is read only after latestMapFile is set, so its null start is never unboxed.
					if((latestMapFile == null) || (latestIndex < currentIndex))
					{
						latestMapFile = childFile;
						latestIndex = currentIndex;
					}
				}
			}
		}
		// Null when no child's name matches.
		return latestMapFile;
	}
}
