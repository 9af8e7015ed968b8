package com.welvitix.Explorers.ui.actions;

import com.commonplatform.framework.ui.Application;
import com.commonplatform.framework.ui.MessageDialog;
import com.commonplatform.idatabase.IDatabaseItem;
import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.treemodel.HitListItemNode;
import com.welvitix.util.FileSystemUtility;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Exports the <code>HitListItemNode</code>s selected on the screen into an
 * SDF file.
 */
public class ExportHitListItemAsSDFAction extends HitListItemAction {

	/**
	 * The node argument is not stored; the items come from the current tree selection when the
	 * action runs.
	 */
	public ExportHitListItemAsSDFAction(HitListItemNode node) {
		super(ResourceManager.getString("EXPORT_HL_ITEM_SDF"),
				ResourceManager.getString("EXPORT_HL_ITEM_SDF_TT"));
	}

	public void actionPerformed(ActionEvent e) {
		HitListItemNode[] selectedNode = getSelection();

		// setup file dialog to select file name
		final JFileChooser chooser = new JFileChooser();

		// suggest default name
		File file = new File(selectedNode[0].getItem().getHitList()
				.getDisplayLabel()
				+ ".sdf");
		chooser.setSelectedFile(file);

		Frame appFrame = Application.getInstance().getMainFrame();
		boolean notValidFile = true;
		int result = JFileChooser.CANCEL_OPTION;

		// check if the file already exists
		while (notValidFile == true) {
			// Repeats until the user picks an unused name or agrees to overwrite. No on the
			// overwrite prompt reopens the chooser, and Cancel there ends the action.
			result = chooser.showSaveDialog(appFrame);
			if (result == JFileChooser.CANCEL_OPTION) {
				return;
			}

			String path = chooser.getSelectedFile().getPath();
			if (FileSystemUtility.fileExists(path) == true) {
				int confirm = JOptionPane.showConfirmDialog(appFrame,
						ResourceManager.getString("EXPORT_DB_EXISTS"),
						ResourceManager.getString("EXPORT_HL_ITEM_SDF"),
						JOptionPane.YES_NO_CANCEL_OPTION);
				if (confirm == JOptionPane.CANCEL_OPTION) {
					return;
				}
				if (confirm == JOptionPane.YES_OPTION) {
					notValidFile = false;
				}
			} else {
				notValidFile = false;
			}
		}

		// the temp file
		String tmpFolder = FileSystemUtility.getTmpFolder();
		// Every item is written to this same temporary file, which is copied into the SDF and
		// deleted before the next item is written.
		File molfile = new File(tmpFolder + "hitlistitem.mol");

		File sdfFile = chooser.getSelectedFile();

		// create a stream for the sdf file
		try (FileOutputStream sdfOutputStream = new FileOutputStream(sdfFile)) {
			// Ends each record in the SDF file, so every structure is followed by one, including
			// the last.
			String termMolString = "$$$$\n";

			for (int i = 0; i < selectedNode.length; i++) {
				// Get the structure of the selected item and write it as a MOL
				// file
				IDatabaseItem item = selectedNode[i].getItem().getItem();
				item.writeStructure("MOL", molfile.getPath());

				BufferedInputStream molInputStream = new BufferedInputStream(
						new FileInputStream(molfile.getPath()));
				try (BufferedReader bufferedReader = new BufferedReader(
						new java.io.InputStreamReader(molInputStream), 10000)) {

					// Append the struture to the SDF file
					while (bufferedReader.ready()) {
						// readLine strips the line terminator, so "\n" is added back. Output lines
						// therefore end in "\n" whatever the MOL file used.
						String line = bufferedReader.readLine() + "\n";
						sdfOutputStream.write(line.getBytes());
					}
				}
				molfile.delete(); // clean up

				// Mark the end of the current mol
				sdfOutputStream.write(termMolString.getBytes());
			} // for each selected item

			// Clean up
			sdfOutputStream.close();

		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			MessageDialog.showErrorDialog(ResourceManager.getString("EXPORT_HL_ITEM_SDF"), ResourceManager.getString("HITLIST_EXPORT_ERROR"));
		} catch (IOException e1) {
			e1.printStackTrace();
			MessageDialog.showErrorDialog(ResourceManager.getString("EXPORT_HL_ITEM_SDF"), ResourceManager.getString("HITLIST_EXPORT_ERROR"));
		} finally {
			// Also runs after an exception, so the temporary file is removed on failure too.
			molfile.delete(); // no temp file left after a failure
		}

	}

}
