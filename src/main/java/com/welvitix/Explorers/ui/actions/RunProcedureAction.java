package com.welvitix.Explorers.ui.actions;

import com.welvitix.Explorers.ui.ProjectExplorer;
import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.Util;
import com.welvitix.proxy.WorkspaceProxyContainer;
import com.welvitix.treemodel.DefaultProjectTreeNode;
import com.welvitix.treemodel.ProjectFolderItemNode;
import com.welvitix.treemodel.ProjectItemNode;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

/**
 * The Class RunProcedureAction gathers all samples that belong to the given
 * selected tree node items and sends jobs to proxy server for them. The action
 * operates on all selected folders and single samples
 */
public class RunProcedureAction extends ExplorerAction {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/** The list of selected samples to be proxied. */
	private List<File> m_selectedSamples;

	/**
	 * Instantiates a new run procedure action.
	 * 
	 * @param selPaths the selected tree nodes
	 */
	public RunProcedureAction(TreePath[] selPaths) {

		super(ResourceManager.getString("RUN_PROCEDURE_ITEM"), ResourceManager.getString("RUN_PROCEDURE_ITEM_TT"));
		m_selectedSamples = new ArrayList<File>();
		for (TreePath path : selPaths) {
			// Every selected path must end in a DefaultProjectTreeNode, or this cast throws.
			scanNode((DefaultProjectTreeNode) path.getLastPathComponent());
		}
		// The action stays disabled when the selection holds no .csf sample.
		setEnabled(m_selectedSamples.size() > 0);
	}

	/**
	 * Recursively goes through the selected tree structure to gather sample
	 * items from the tree when folder selected
	 * 
	 * @param node
	 *            the tree node
	 */
	private void scanNode(DefaultProjectTreeNode node) {

		// Folders are walked recursively and only item nodes whose path ends in ".csf" are
		// collected. Selecting a folder and a sample inside it adds that sample twice.
		if (node instanceof ProjectFolderItemNode) {
			for (int i = 0; i < node.getChildCount(); ++i) {
				scanNode((DefaultProjectTreeNode) node.getChildAt(i));
			}
		} else if (node instanceof ProjectItemNode && node.getProjectItem().getPath().endsWith(".csf")) {
			m_selectedSamples.add(node.getFilePath());
		}
	}

	/**
	 * Verify that sample name will not be by far too long when it gets combined
	 * with other elements of the path.
	 * 
	 * @return <code>true</code>, if successful, <code>false</code> otherwise.
	 */
	private boolean isNameLengthAcceptable() {

		for (File file : m_selectedSamples) {
			// The work directory is built here only to measure the final path length.
			File workDir = Util.createUniqueFile(file, "tmp");
			File workDirSample = new File(workDir, file.getName());
			// the sample path inside the work directory must not exceed 242 characters
			int pathLength = workDirSample.getAbsolutePath().length();
			if (pathLength > 242) {
				int difference = pathLength - 242;
				// The overflow is halved and rounded up, e.g. a 247 character path is 5 over and
				// asks for 3 characters to be removed.
				int delete = difference / 2 + difference % 2;
				String message = String.format(
						"Too long sample paths cannot be processed by compute engines."
								+ " Following sample name has to be shortened by %d character%s to meet limits:\n%s",
						delete, delete > 1 ? "s" : "", file.getName());
				JOptionPane.showMessageDialog(ProjectExplorer.getInstance(), message, "Sample verification",
						JOptionPane.INFORMATION_MESSAGE);
				// Stops at the first sample over the limit, so only one name is reported per run.
				return false;
			}
		}
		return true;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// Lengths are checked at click time, and nothing is sent if any sample fails.
		if (!isNameLengthAcceptable()) {
			return;
		}
		WorkspaceProxyContainer.getWorkspaceProxy().runSamples(m_selectedSamples);
	}
}
