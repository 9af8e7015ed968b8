package com.welvitix.Explorers.ui.actions;

import com.commonplatform.dataio.InstalledFormats;
import com.commonplatform.dataio.MoleculeIO;
import com.commonplatform.dataio.MoleculeWriter;
import com.welvitix.CACheException;
import com.welvitix.CACheFileType;
import com.welvitix.Explorers.ui.ProjectExplorer;
import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.WELVITIXPreferences;
import com.welvitix.Util;
import com.welvitix.chemicalsample.ChemicalSample;
import com.welvitix.dialog.CACheFileChooser;
import com.welvitix.treemodel.DefaultProjectTreeNode;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.ProgressMonitor;
import javax.swing.tree.TreePath;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * <code>Runnable</code>. Exports the selected items into a single file
 * 
 */
public class ExportItemsAction extends ExplorerAction implements Runnable {
	private static final long serialVersionUID = 1L;

	private static Logger m_log = LogManager
			.getLogger(ExportItemsAction.class);

	private ProjectExplorer explorer;

	private TreePath[] selectedPaths;

	/**
	 * Filled by exportItems and read by run on the export thread.
	 */
	private ArrayList<File> toBeExported;

	private File targetFile;

	public ExportItemsAction(ProjectExplorer explorer, TreePath[] selectedPaths) {
		super(ResourceManager.getString("EXPORT_ITEMS_ITEM"), ResourceManager
				.getString("EXPORT_ITEMS_ITEM_TT"));
		this.selectedPaths = selectedPaths;
		this.explorer = explorer;

	}

	public void actionPerformed(ActionEvent e) {
		if ((selectedPaths == null) || selectedPaths.length == 0) {
			// Shouldn't happen
			return;
		}

		exportItems();

	}

	/**
	 * Collects the readable files under the selection, asks for a target file, then writes on a
	 * background thread.
	 */
	public void exportItems() {

		// remove any selected descendants not to be exported twice
		selectedPaths = Util.removeDescendants(selectedPaths);

		toBeExported = new ArrayList<>();

		for (int i = 0; i < selectedPaths.length; i++) {
			// collect the readable files under the selected item
			DefaultProjectTreeNode node = ((DefaultProjectTreeNode) selectedPaths[i]
					.getLastPathComponent());
			scanNode(node, toBeExported);
		}

		// When no readable file is found, nothing is shown and nothing is written.
		if (toBeExported.size() > 0) {
			// show the chooser
			CACheFileChooser chooser = new CACheFileChooser(explorer);
			chooser.setCurrentDirectory(WELVITIXPreferences
					.getCACheOpenFromPath());
			int result = chooser
					.showSaveDialog(CACheFileChooser.UseCase.SAVE_MULTIPLE);
			if (result == JFileChooser.APPROVE_OPTION) {
				boolean invalidExtension = false;
				targetFile = chooser.getSelectedFile();

				// If the chosen name has no writer that holds several samples, the selected type's
				// suffix is appended to the whole name. For example, "out" becomes "out" plus that
				// suffix. The extended name is not checked again.
				MoleculeWriter writer = InstalledFormats.getMoleculeWriter(targetFile.getAbsolutePath());
				if (writer == null || !writer.canWriteMultipleSamples()) {
					// get extension selected by the user
					CACheFileType selectedType = chooser.getSelectedType();
					if (selectedType != null) {
						// append proper extension to the file name
						this.targetFile = new File(this.targetFile
								.getParentFile(), targetFile.getName()
								+ selectedType.getDotSuffix());
					} else {
						// No type was chosen either, so there is no format to write and the user
						// gets an error.
						invalidExtension = true;
					}
				}
				if (invalidExtension) {
					String errorMessage = ResourceManager
							.getString("EXPORT_ITEMS_EXT_ERROR")
							+ " " + targetFile.getName();
					JOptionPane.showMessageDialog(explorer, errorMessage,
							ResourceManager.getString("PE_ERROR_TITLE"),
							JOptionPane.ERROR_MESSAGE);
				} else {
					// This object is the Runnable, so targetFile and toBeExported carry the state
					// into run.
					Thread saveThread = new Thread(this, "Export items thread");
					saveThread.start();
				} // if there's a valid extension
			} // if a file was selected
		} // if there are items to be saved

	}

	/**
	 * Children are added before the node itself, so files appear in the target in depth-first,
	 * children-first order.
	 */
	private void scanNode(DefaultProjectTreeNode node, ArrayList<File> itemFiles) {
		// recursively scan for files
		for (int i = 0; i < node.getChildCount(); i++) {
			scanNode(((DefaultProjectTreeNode) node.getChildAt(i)), itemFiles);
		}

		// if this node has an associated readable file add it to the array
		if (InstalledFormats.canReadMolecule(node.getFilePath()
				.getAbsolutePath())) {
			itemFiles.add(node.getFilePath());
		}
	}

	// Runnable interface method implementation
	public void run() {
		// The maximum equals the file count; setProgress(i + 1) moves it one step per written
		// file.
		ProgressMonitor progressBar = new ProgressMonitor(explorer, null, null,
				0, toBeExported.size());

		try {
			// Get the message upfront
			String savingMessage = ResourceManager
					.getString("EXPORT_ITEMS_SAVING");
			for (int i = 0; i < toBeExported.size(); i++) {
				File sample = toBeExported.get(i);
				progressBar.setNote(savingMessage + " " + sample.getName());
				// Make a chemical sample
				ChemicalSample cs = MoleculeIO
							.createChemicalSample(sample.getAbsolutePath());
				
				// Cancel is checked before and after each write. A write that has started always
				// finishes, and samples written earlier stay in the target file.
				if (progressBar.isCanceled()) {
					break;
				}
				//  save to the user specified target
				MoleculeIO.write(cs, targetFile.getAbsolutePath(), true);

				if (progressBar.isCanceled()) {
					break;
				}
				progressBar.setProgress(i + 1);
			} // for

			// Notify the user about operation completion (not when cancelled)
			if (!progressBar.isCanceled())
				JOptionPane.showMessageDialog(this.explorer, ResourceManager
					.getString("ITEMS_EXPORTED"), ResourceManager
					.getString("EXPORT_ITEMS_ITEM"),
					JOptionPane.INFORMATION_MESSAGE);
		} catch (CACheException ioe) {
			// Hide the progressBar
			progressBar.close();
			// Only CACheException is caught here. The progress monitor is closed before the error
			// dialog is shown.
			m_log.error("Error when saving items", ioe);
			String errorMessage = ResourceManager.getString("EXPORT_ITEMS_ERROR") + " " + ioe.getMessage();
			JOptionPane.showMessageDialog(explorer, errorMessage,
					ResourceManager.getString("PE_ERROR_TITLE"),
					JOptionPane.ERROR_MESSAGE);
		}
	}

} // end of public class ExportItemsAction extends ExplorerAction implements
	// Runnable
