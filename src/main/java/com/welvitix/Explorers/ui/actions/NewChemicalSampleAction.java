package com.welvitix.Explorers.ui.actions;

import com.commonplatform.dataio.MoleculeIO;
import com.welvitix.CACheFileType;
import com.welvitix.DocumentType;
import com.welvitix.Explorers.ui.ProjectExplorer;
import com.welvitix.Explorers.ui.ProjectExplorerEvent;
import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.Util;
import com.welvitix.chemicalsample.ChemicalSample;
import com.welvitix.treemodel.DefaultProjectTreeNode;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * A projectAction for creating an empty csf file in the project.
 *
 */
public class NewChemicalSampleAction extends ExplorerAction
{

	private static final long serialVersionUID = 1L;

	private static final Logger logger = LogManager.getLogger(NewChemicalSampleAction.class);

	private ProjectExplorer explorer;
	/**
	 * The tree node for this action. The action is relative to this node
	 */
	private DefaultProjectTreeNode currentNode;

	/**
	 * This constructor creates the action with the name and tool tip initialized.
	 *
	 * @param projectExplorer
	 *            ProjectExplorer
	 * @param node
	 *            DefaultProjectTreeNode
	 */
	public NewChemicalSampleAction(ProjectExplorer projectExplorer, DefaultProjectTreeNode node)
	{
		super(ResourceManager.getString("NEW_MODEL_ITEM"), ResourceManager.getString("NEW_MODEL_ITEM_TT"));
		currentNode = node;
		explorer = projectExplorer;
	}

	/**
	 * This method gets called when the action is invoked.
	 *
	 * @param e
	 *            ActionEvent
	 */
	public void actionPerformed(ActionEvent e)
	{

		// Any IOException while creating, saving or registering the new sample ends up here and is
		// shown to the user rather than rethrown.
		try
		{
			// Without a node there is no target folder, so the action does nothing.
			if (currentNode != null)
			{
				openNewDocument(currentNode, "item");
			}
		}
		catch (IOException ioe)
		{

			logger.error("Error while saving the project", ioe);
			String errorMessage = ResourceManager.getString("CANNOT_SAVE_UPDATED_PROJECT") + " " + ioe.getLocalizedMessage();
			JOptionPane.showMessageDialog(explorer, errorMessage, ResourceManager.getString("PE_ERROR_TITLE"),
					JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Creates an empty csf sample in the folder of targetNode, adds it to the project, opens it
	 * and starts editing its name. The file must be saved before it is added to the project, and
	 * its node can only be looked up after that.
	 */
	private void openNewDocument(DefaultProjectTreeNode targetNode, String namePrefix) throws IOException
	{
		File targetFolder = targetNode.getFilePath();
		File newName = Util.createUniqueFile(targetFolder, namePrefix, "csf");

		ChemicalSample cs = new ChemicalSample(newName.getAbsolutePath(), CACheFileType.CSF);
		MoleculeIO.save(cs);

		explorer.addItemsToProject(targetNode, newName, DocumentType.MOLECULE, true);

		// The lookup may give null. The file then stays in the project but is neither opened nor
		// selected.
		DefaultProjectTreeNode newNode = explorer.getProjectPaths().getNode(newName);

		if (newNode != null)
		{
			// open the new item.
			explorer.fireItemDoubleClicked(new ProjectExplorerEvent(newNode));
			// scroll the tree to show it, select it and start editing its name.
			TreeNode[] nodes = explorer.getProjectPaths().getPathToRoot(newNode);
			// The tree path is built from the explorer's project paths model, so the node must
			// already be in it.
			TreePath path = new TreePath(nodes);
			explorer.getTreeControl().scrollPathToVisible(path);
			explorer.getTreeControl().setSelectionPath(path);
			explorer.getTreeControl().startEditingAtPath(path);
		}
	}

}
