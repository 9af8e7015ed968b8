package com.welvitix.Explorers.ui.actions;

import com.commonplatform.dataio.Project.ProjectItem;
import com.welvitix.Explorers.ui.ProjectExplorer;
import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.treemodel.DefaultProjectTreeNode;
import com.welvitix.treemodel.ProjectFolderItemNode;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * A projectAction for creating a new folder in the project
 * 
 */

public class NewFolderAction extends NewItemAction {
	private static final long serialVersionUID = 1L;

	/** log for this class */
	private static Logger m_log = LogManager.getLogger(NewFolderAction.class);

	/** the tree node for this action. The action is relative to this node */
	private DefaultProjectTreeNode m_ProjectFolderItemNode;

	/**
	 * This constructor creates the action with the name and tool tip initialized.
	 * 
	 * @param explorer
	 *            The ProjectExplorer for this action
	 * @param node
	 *            the selected node for this action
	 */
	public NewFolderAction(ProjectExplorer explorer,
			DefaultProjectTreeNode node) {
		super(explorer, node,
				ResourceManager.getString("NEW_FOLDER_ITEM"), ResourceManager
						.getString("NEW_FOLDER_ITEM_TT"));

		m_ProjectFolderItemNode = node;
	}

	/**
	 * This method gets called when the action is invoked.
	 * 
	 * @param e
	 *            ActionEvent
	 */
	public void actionPerformed(ActionEvent e) {
		// The new folder path is derived from this base name with an empty extension.
		String fileName = "Untitled";
		String filepath = m_ProjectFolderItemNode.getProjectItem()
				.generateNewItemName(fileName, "");
		File f = new File(filepath);
		// mkdirs returns false when nothing was created, including when the folder already exists.
		// In that case nothing is added to the project and an error is shown.
		boolean success = f.mkdirs();
		if (success) {
			// The item is added to the parent and the node to the tree before saving. A save
			// failure is only reported, and the folder stays on disk and in the tree.
			ProjectItem newFolder = new ProjectItem(m_ProjectFolderItemNode.getProjectItem(),
					filepath, true, null);

			m_ProjectFolderItemNode.getProjectItem().addItem(newFolder);

			ProjectFolderItemNode node = new ProjectFolderItemNode(newFolder);
			getProjectTreeModel().addNode(node, m_ProjectFolderItemNode);

			selectAndEditNode(node);

			try {
				m_ProjectFolderItemNode.getProject().save();
			} catch (IOException e1) {
				m_log.error("Cannot create new project folder", e1);
				String errorMessage = ResourceManager
						.getString("CANNOT_SAVE_UPDATED_PROJECT")
						+ " "
						+ e1.getLocalizedMessage();
				JOptionPane.showMessageDialog(explorer, errorMessage,
						ResourceManager.getString("PE_ERROR_TITLE"),
						JOptionPane.ERROR_MESSAGE);
			}
		} else {
			String errorMessage = ResourceManager
					.getString("NEW_FOLDER_ERROR");
			JOptionPane.showMessageDialog(ProjectExplorer.getInstance(),
					errorMessage, ResourceManager.getString("PE_ERROR_TITLE"),
					JOptionPane.ERROR_MESSAGE);
		}
	}
}
