/*
 * Imports files picked in a multi-select open dialog into the path of the tree node given at
 * construction, by way of ImportFilesUtil. The dialog's directory is saved to preferences before
 * any checks run, so the next dialog opens there even if the import is rejected. A single picked
 * file without an extension stops the import before ImportFilesUtil is called.
 */
package com.welvitix.Explorers.ui.actions;

import com.welvitix.Explorers.ui.ImportFilesUtil;
import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.WELVITIXPreferences;
import com.welvitix.dialog.CACheFileChooser;
import com.welvitix.proxy.WorkspaceProxyContainer;
import com.welvitix.treemodel.DefaultProjectTreeNode;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class ImportItemsAction extends ExplorerAction {
	private static final long serialVersionUID = 1L;

	/**
	 * Its file path is the destination passed to ImportFilesUtil.
	 */
	private DefaultProjectTreeNode m_Item;

	public ImportItemsAction(DefaultProjectTreeNode item) {
		super(ResourceManager.getString("IMPORT_ITEMS"), ResourceManager
				.getString("IMPORT_ITEMS_TT"));
		m_Item = item;

	}

	public void actionPerformed(ActionEvent e) {

		JFrame mainFrame = WorkspaceProxyContainer.getWorkspaceProxy()
				.getMainFrame();

		// display the file filter chooser
		CACheFileChooser chooser = new CACheFileChooser(mainFrame, false, true);
		chooser.setCurrentDirectory(WELVITIXPreferences.getCACheOpenFromPath());
		int result = chooser.showOpenDialog(true);

		if (result != JFileChooser.APPROVE_OPTION) {
			return;
		}

		WELVITIXPreferences.setCACheOpenFromPath(chooser
				.getCurrentDirectory());

		File[] files = chooser.getSelectedFiles();
		if ((files != null) && files.length > 0) {
			for (File file : files) {
				// lastIndexOf returns -1 when the name has no dot, as for "notes" but not
				// "notes.mol", and one such file aborts the whole batch.
				if ((file.getName().lastIndexOf('.') < 0)) {
					JOptionPane.showMessageDialog(mainFrame, ResourceManager
							.getString("FILE_WITHOUT_EXTENSION"),
							ResourceManager.getString("ERROR_TITLE_KEY"),
							JOptionPane.ERROR_MESSAGE);
					return;
				}
			}

			try {
				// The chooser's selected type and special request are passed along with the files.
				// Any IOException is shown as an error dialog with its message appended.
				ImportFilesUtil.importFiles(mainFrame, m_Item
						.getFilePath(), files, chooser.getSelectedType(),
						chooser.getSpecialRequest());
				
			} catch (IOException ioe) {
				JOptionPane.showMessageDialog(mainFrame, ResourceManager
						.getString("FILE_IMPORT_ERROR")
						+ " " + ioe.getMessage(), ResourceManager
						.getString("ERROR_TITLE_KEY"),
						JOptionPane.ERROR_MESSAGE);
			}
		} // if files are selected
	}
}
