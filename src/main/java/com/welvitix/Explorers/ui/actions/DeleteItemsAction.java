/*
 * Deletes the project-tree items the user selected, after asking for confirmation. When the first
 * remaining selected node is a project, the project directory is removed from disk and the project
 * is closed and dropped from the display or the tree, depending on the edition. Otherwise each
 * selected node and all its descendants are named in the dialog, gathered children-first, and
 * handed to a SwingWorker. The worker deletes files off the event thread and publishes each
 * removed node so the model and listeners are updated on the event thread. When it finishes, it
 * saves each touched project once.
 */
package com.welvitix.Explorers.ui.actions;

import com.commonplatform.dataio.Project.Project;
import com.commonplatform.dataio.Project.ProjectList;
import com.commonplatform.dataio.Project.ProjectManager;
import com.welvitix.Edition;
import com.welvitix.Explorers.ui.ProjectExplorer;
import com.welvitix.Explorers.ui.ProjectExplorerEvent;
import com.welvitix.Explorers.ui.ProjectMRUList;
import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.WELVITIXPreferences;
import com.welvitix.Util;
import com.welvitix.treemodel.DefaultProjectTreeNode;
import com.welvitix.treemodel.ProjectNode;
import com.welvitix.treemodel.ProjectTreeModel;

import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.ProgressMonitor;
import javax.swing.SwingWorker;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DeleteItemsAction extends ExplorerAction {

	private static final long serialVersionUID = 1L;
	private static Logger m_log = LogManager
			.getLogger(DeleteItemsAction.class);
	private ProjectExplorer explorer;
	/**
	 * Captured at construction; deleteItems overwrites it with the reduced array, so a later call
	 * starts from that reduced set.
	 */
	private TreePath[] selectedPaths;

	public DeleteItemsAction(ProjectExplorer explorer, TreePath[] selectedPaths) {
		super(ResourceManager.getString("DELETE_PROJECT_ITEM"),
				ResourceManager.getString("DELETE_PROJECT_ITEM_TT"));
		this.selectedPaths = selectedPaths;
		this.explorer = explorer;
	}

	public void actionPerformed(ActionEvent e) {
		// A null or empty selection does nothing and shows no dialog.
		if (selectedPaths == null || selectedPaths.length == 0)
			return;

		deleteItems();
	}

	public void deleteItems() {
		// Paths are reduced by Util.removeDescendants before anything else; if nothing is left the
		// method returns without a dialog.
		selectedPaths = Util.removeDescendants(selectedPaths);
		if (selectedPaths.length == 0)
			return;
		// Only the first remaining path decides the branch: if its node is a ProjectNode, the
		// project path is taken and the other selected paths are not looked at.
		DefaultProjectTreeNode node0 = (DefaultProjectTreeNode) selectedPaths[0]
				.getLastPathComponent();

		// Handle project deletion, which is different than the rest
		if (node0 instanceof ProjectNode) {
			String question = ResourceManager.getString(
					"CONFIRM_DELETE_PROJECT", node0.getProjectItem().getName());
			String title = ResourceManager.getString("DELETE_PROJECT_ITEM_TT");
			int reply = JOptionPane.showConfirmDialog(explorer, question, title,
					JOptionPane.OK_CANCEL_OPTION);
			// OK proceeds; Cancel or closing the dialog leaves the project untouched.
			if (reply == JOptionPane.CANCEL_OPTION
					|| reply == JOptionPane.CLOSED_OPTION) {
				return;
			}
			// Listeners hear the close before the directory is deleted.
			ProjectExplorer.getInstance().fireProjectClose(
					new ProjectExplorerEvent((ProjectNode) node0));
			// delete project's directory and all of its files and subdirectories.
			Util.deleteDirectory(node0.getFilePath());
			if (WELVITIXPreferences.getEdition() == Edition.EU) {
				// for EU edition, the project is not removed from the tree model here;
				// instead the displayed project of ProjectExplorer is set to null
				ProjectExplorer.getInstance().displayProject(null);
			} else if (WELVITIXPreferences.getEdition() == Edition.JP) {
				// for JP edition, remove this project from the project list and from the tree model
				ProjectList projectList = ProjectManager.getProjects(node0.getProject().getProjectRoot());
				projectList.removeProject(node0.getProject().getName());
				((ProjectTreeModel)explorer.getProjectPaths()).removeNodeFromParent(node0);
			}
			// for any edition, we need to remove this project from current ProjectMRUList
			ProjectMRUList.remove(node0.getFilePath().getAbsolutePath());
		} else {
			// Find the items that should be removed and get their names.
			ArrayList<String> toBeDeleted = new ArrayList<String>();
			for (TreePath selectedPath : selectedPaths) {
				DefaultProjectTreeNode node = (DefaultProjectTreeNode) selectedPath
						.getLastPathComponent();
				// scanNode adds names children first, so a folder holding two files adds three
				// entries: the two files, then the folder.
				scanNode(node, toBeDeleted);
			}

			if (toBeDeleted.size() > 0) {
				String question = null;
				if (toBeDeleted.size() == 1) {
					question = ResourceManager.getString(
							"CONFIRM_DELETE_SINGLE", toBeDeleted.get(0));
				} else {
					question = ResourceManager
							.getString("CONFIRM_DELETE_HEADER");
					// At most the first 10 names are listed; with 13 entries the dialog shows 10
					// lines, an ellipsis, and a trailer carrying 3.
					for (int i = 0; i < 10 && i < toBeDeleted.size(); i++) {
						question += " * " + toBeDeleted.get(i) + "\n";
					}
					if (toBeDeleted.size() > 10) {
						question += "...\n";
						question += ResourceManager.getString(
								"CONFIRM_DELETE_TRAILER",
								String.valueOf(toBeDeleted.size() - 10));
					}
				}
				// Ask the user for confirmation
				String title = ResourceManager
						.getString("DELETE_PROJECT_ITEM_TT");
				int reply = JOptionPane.showConfirmDialog(explorer, question,
						title, JOptionPane.OK_CANCEL_OPTION);
				if (reply == JOptionPane.CANCEL_OPTION
						|| reply == JOptionPane.CLOSED_OPTION) {
					return;
				}

			}
			try {
				ArrayList<DefaultProjectTreeNode> collectedNodes = new ArrayList<DefaultProjectTreeNode>();
				// Nodes are gathered children-first, so the worker deletes a folder's contents
				// before the folder itself, since File.delete only removes an empty directory.
				for (TreePath selectedPath : selectedPaths) {
					DefaultProjectTreeNode node = (DefaultProjectTreeNode) selectedPath
							.getLastPathComponent();
					collectNodes(collectedNodes, node);
				}
				// The selection is cleared before the worker starts removing nodes from the model.
				explorer.getTreeControl().clearSelection();
				ProjectTreeModel model = (ProjectTreeModel) explorer
						.getProjectPaths();
				DeleteItemsWorker worker = new DeleteItemsWorker(model,
						collectedNodes);
				// execute returns at once; deletion, model updates and error reporting happen
				// later inside the worker.
				worker.execute();
			} catch (IOException ioe) {
				m_log.error("Error when deleting items", ioe);
				String errorMessage = ResourceManager
						.getString("DELETE_ITEM_ERROR");
				JOptionPane.showMessageDialog(explorer, errorMessage,
						ResourceManager.getString("PE_ERROR_TITLE"),
						JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/**
	 * Recursively scan the nodes and record their full names including paths.
	 * This is used to display names for confirmation dialog.
	 */
	private void scanNode(DefaultProjectTreeNode node,
			ArrayList<String> itemNames) {
		for (int i = 0; i < node.getChildCount(); i++) {
			scanNode((DefaultProjectTreeNode) node.getChildAt(i), itemNames);
		}
		// The name joins each node's toString along the root-to-node path with slashes, so root,
		// Folder and a.csf give root/Folder/a.csf.
		TreeNode[] path = node.getPath();
		String name = "";
		for (int i = 0; i < path.length; i++) {
			if (i > 0)
				name += "/";
			name += path[i].toString();
		}
		itemNames.add(name);
	}

	/**
	 * Recursively collect nodes and store them into an ArrayList
	 */
	private void collectNodes(ArrayList<DefaultProjectTreeNode> toBeDeleted,
			DefaultProjectTreeNode current) throws IOException {
		for (int i = 0; i < current.getChildCount(); i++) {
			DefaultProjectTreeNode childNode = (DefaultProjectTreeNode) current
					.getChildAt(i);
			collectNodes(toBeDeleted, childNode);
		}
		// Project nodes themselves are not collected
		if (!(current instanceof ProjectNode))
			toBeDeleted.add(current);
	}

	/**
	 * doInBackground runs on a worker thread, while process and done run on the event thread,
	 * where the tree model and dialogs are touched.
	 */
	private class DeleteItemsWorker extends
			SwingWorker<Boolean, DefaultProjectTreeNode> {

		private ProjectTreeModel model;
		private ArrayList<DefaultProjectTreeNode> toBeDeleted;
		/**
		 * A set, so a project touched by many deleted nodes is saved only once in done.
		 */
		private Set<Project> affectedProjects;
		private int processedCount;
		private ProgressMonitor progressMonitor;
		/**
		 * Holds the latest failure from any stage; done shows only this one, and earlier failures
		 * are overwritten.
		 */
		private Exception workException;

		private DeleteItemsWorker(ProjectTreeModel model,
				ArrayList<DefaultProjectTreeNode> toBeDeleted) {
			this.model = model;
			this.toBeDeleted = toBeDeleted;
			affectedProjects = new HashSet<Project>();

			// Progress runs from 0 to 100; the monitor pops up only when the work lasts past about
			// 200 ms.
			progressMonitor = new ProgressMonitor(explorer,
					ResourceManager.getString("DELETING_ITEMS"), null, 0, 100);
			progressMonitor.setMillisToPopup(200);
			progressMonitor.setMillisToDecideToPopup(200);

		}

		@Override
		protected Boolean doInBackground() throws Exception {
			for (DefaultProjectTreeNode node : toBeDeleted) {
				// a file that stays (locked) keeps its node and item; a folder goes with what it holds (model.delete)
				if (!node.getFilePath().delete() && node.getFilePath().isFile()) {
					// The path of the file that could not be removed becomes the error message,
					// and its node is not published.
					workException = new IOException(node.getFilePath().getPath());
				} else {
					publish(node);
				}
				// Cancel is checked after each node, so nodes already published are still removed
				// from the model.
				if (progressMonitor.isCanceled())
					break;
			}
			// Always true; failures travel through workException, not the result.
			return true;
		}

		@Override
		protected void process(List<DefaultProjectTreeNode> nodes) {
			try {
				for (DefaultProjectTreeNode node : nodes) {
					Project project = node.getProject();
					if (project != null)
						affectedProjects.add(project);
					explorer.fireItemDeletingEvent(new ProjectExplorerEvent(
							node));
					// The deleting event fires before the node leaves the model, so listeners
					// still see it in place.
					model.delete(node);
					processedCount++;
					// Percent of collected nodes processed, floored: 1 of 3 gives 33, 3 of 3 gives
					// 100.
					int progress = (int) Math.floor(((double) processedCount
							/ (double) toBeDeleted.size() * 100d));
					setProgress(progress);
					progressMonitor.setProgress(progress);

				}
			} catch (Exception ex) {
				// An exception stops the rest of this batch; later batches still run.
				workException = ex;
				m_log.error("Error in processing", ex);
			}
		}

		@Override
		protected void done() {
			progressMonitor.close();
			// Projects are saved even when deletion failed part way; a save failure replaces any
			// earlier workException.
			try {
				for (Project affectedProject : affectedProjects)
					affectedProject.save();
			} catch (IOException ioe) {
				workException = ioe;
				m_log.error("Error in saving", ioe);
			}
			if (workException != null) {
				String errorMessage = ResourceManager
						.getString("DELETE_ITEM_ERROR")
						+ " "
						+ workException.getLocalizedMessage();
				JOptionPane.showMessageDialog(explorer, errorMessage,
						ResourceManager.getString("PE_ERROR_TITLE"),
						JOptionPane.ERROR_MESSAGE);
				return;
			}
		}

	}
}
