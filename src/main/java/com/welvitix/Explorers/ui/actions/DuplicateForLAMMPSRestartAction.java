/*
 * Makes a new cell item that restarts a LAMMPS run from a chosen restart file of an existing item.
 * The dialog supplies the restart file and a new name. The code then copies the CSF beside the
 * source, copies the restart file into the new IO directory, writes an LRS record naming it,
 * copies the LPO and LCO files and reads their potential and conditions, regroups atoms and sets
 * MD charges, and generates the LDT input. The result is registered in the project by edition, the
 * project goes to the recent list, and the new item opens. Any exit before input generation
 * succeeds deletes the copied CSF and IO directory.
 */
package com.welvitix.Explorers.ui.actions;

import com.commonplatform.dataio.LAMMPSbdl2ldt;
import com.commonplatform.dataio.MoleculeIO;
import com.welvitix.CACheFileType;
import com.welvitix.DocumentType;
import com.welvitix.Edition;
import com.welvitix.Explorers.ui.LAMMPSRestartDialog;
import com.welvitix.Explorers.ui.ProjectExplorer;
import com.welvitix.Explorers.ui.ProjectExplorerEvent;
import com.welvitix.Explorers.ui.ProjectMRUList;
import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.KnownProcedures;
import com.welvitix.NewProjectItem;
import com.welvitix.NewProjectItems;
import com.welvitix.WELVITIXPreferences;
import com.welvitix.Util;
import com.welvitix.chemicalsample.ChemicalSample;
import com.welvitix.chemicalsample.Groupper;
import com.welvitix.chemicalsample.LAMMPSConditions;
import com.welvitix.chemicalsample.LAMMPSPotential;
import com.welvitix.chemicalsample.LAMMPSRestart;
import com.welvitix.dialog.MessageDialog;
import com.welvitix.treemodel.DefaultProjectTreeNode;
import com.welvitix.treemodel.ProjectItemNode;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.commons.io.FileUtils;

public class DuplicateForLAMMPSRestartAction extends ExplorerAction {

	private static final long serialVersionUID = 1L;

	private ProjectItemNode m_Item;
	
	public DuplicateForLAMMPSRestartAction(ProjectItemNode item) {
		super(ResourceManager.getString("DUPLICATE_FOR_LAMMPS_RESTART_ITEM"),
				ResourceManager.getString("DUPLICATE_FOR_LAMMPS_RESTART_ITEM_TT"));
		
		m_Item = item;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String msgTitle = ResourceManager.getString("DUPLICATE_FOR_LAMMPS_RESTART_ITEM");		
		File sourceCSFFile = new File(m_Item.getProjectItem().getPath());		
		ArrayList<File> rstFiles = Util.getLAMMPSRestartFiles(sourceCSFFile, true);		
		LAMMPSRestartDialog rstDialog = new LAMMPSRestartDialog(sourceCSFFile, rstFiles);
		rstDialog.setVisible(true);		
		// Cancelling returns before the try block, so nothing is copied and no cleanup runs.
		if (rstDialog.isCancelled()) return;
		
		KnownProcedures.LAMMPS calcType = KnownProcedures.LAMMPS.GENERAL_MD;
		ProjectExplorer projExp = ProjectExplorer.getInstance();
		// The new CSF sits in the same directory as the source, under the name from the dialog.
		File targetCSFFile = new File(sourceCSFFile.getParentFile(), rstDialog.getNewName());
		// Set only once input generation succeeds; while it is false the finally block deletes the
		// new CSF and IO directory.
		boolean made = false;
		
		try {
			FileUtils.copyFile(sourceCSFFile, targetCSFFile);			
			File newIODir = Util.getIODir(targetCSFFile, true);			
			File sourceRSTFile = rstDialog.getSelectedRestartFile();
			// The restart file keeps its own name inside the new IO directory, and only that name
			// goes to the LRS record and the input generator.
			File targetRSTFile = new File(newIODir, sourceRSTFile.getName());
			
			FileUtils.copyFile(sourceRSTFile, targetRSTFile);
			
			// Create a lrs file for this new restart file and save this file into the new IO directory and associate with the new csf file.

			File targetLRS = Util.getAssociatedFile(targetCSFFile, CACheFileType.LAMMPS_RESTART.getDotSuffix());
			LAMMPSRestart lrestart = new LAMMPSRestart(targetRSTFile.getName());
			
			// Any failure writing the LRS file is shown and the method returns, which still runs
			// the cleanup.
			try {
			    ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(targetLRS));
			    try {
			        oos.writeObject(lrestart);
			    }
			    finally {
			        if (oos != null)
			            oos.close();
			    }
			}
			catch (Exception ex) {
				String errMsg = ResourceManager.getString("LAMMPS_INP_RST_WRITE_FAILED", ex.getLocalizedMessage());
				JOptionPane.showMessageDialog(projExp, errMsg, msgTitle, JOptionPane.ERROR_MESSAGE);
				return;
			}
			
			// duplicate lpo file
			File sourceLPO = Util.getAssociatedFile(sourceCSFFile, CACheFileType.LAMMPS_LPO.getDotSuffix());
			LAMMPSPotential potential = null;
			
			// A missing LPO is reported as information rather than an error, yet it still aborts
			// and cleans up.
			if (!sourceLPO.exists()) {//sanity check
				JOptionPane.showMessageDialog(projExp, ResourceManager.getString("LAMMPS_INP_POT_FILE_MISSING"), msgTitle, JOptionPane.INFORMATION_MESSAGE);
				return;								
			}
			
			// The copy takes the new base name from the dialog, while the potential is read back
			// from the source file, which has the same content.
			FileUtils.copyFile(sourceLPO, new File(newIODir, rstDialog.getNewNameBase() + CACheFileType.LAMMPS_LPO.getDotSuffix() ));
			
			try {
			    FileInputStream fis = new FileInputStream(sourceLPO);
			    try {
			    	potential = (LAMMPSPotential) new ObjectInputStream(fis).readObject();
			    }
			    finally {
			        fis.close();
			    }
			}
			catch (Exception ex) {
					String errMsg = ResourceManager.getString("LAMMPS_INP_POT_READ_FAILED", ex.getLocalizedMessage());
					JOptionPane.showMessageDialog(projExp, errMsg, msgTitle, JOptionPane.ERROR_MESSAGE);
					return;
			}
			
			// duplicate lco file
			File sourceLCO = Util.getAssociatedFile(sourceCSFFile, CACheFileType.LAMMPS_LCO.getDotSuffix());
			// The default conditions are replaced by the deserialized object; a read failure
			// returns, so the default never reaches input generation.
			LAMMPSConditions cond = new LAMMPSConditions();
			
			if (!sourceLCO.exists()) {//sanity check
				JOptionPane.showMessageDialog(projExp, ResourceManager.getString("LAMMPS_INP_COND_FILE_MISSING"), msgTitle, JOptionPane.INFORMATION_MESSAGE);
				return;								
			}
			
			FileUtils.copyFile(sourceLCO, new File(newIODir, rstDialog.getNewNameBase() + CACheFileType.LAMMPS_LCO.getDotSuffix() ));
			
			try {
			    FileInputStream fis = new FileInputStream(sourceLCO);
			    try {
			    	cond = (LAMMPSConditions) new ObjectInputStream(fis).readObject();
			    }
			    finally {
			        fis.close();
			    }
			}
			catch (Exception ex) {
					String errMsg = ResourceManager.getString("LAMMPS_INP_COND_READ_FAILED", ex.getLocalizedMessage());
					JOptionPane.showMessageDialog(projExp, errMsg, msgTitle, JOptionPane.ERROR_MESSAGE);
					return;
			}
			
			// The sample is loaded from the new CSF copy, not from the source.
			ChemicalSample cs = MoleculeIO.createChemicalSample(targetCSFFile.getAbsolutePath());

			Groupper groupper = new Groupper(cs);
			boolean success = groupper.groupAtoms();

			// The |= operator does not short-circuit, so setMDCharge always runs; if grouping
			// changes nothing but charges are set, modified becomes true and the sample is
			// flagged.
			boolean modified = groupper.isCSModified();
			
			// Set the MD charges of the atoms.

			modified |= cs.getAtomsTable( ).setMDCharge( );
			if( modified ){
				
				// Indicate any modification in this.
				
				cs.setIsModified( true);
			
			}
			
			// Grouping failure is checked only after charges are set; returning here still
			// discards the copies.
			if( !success ) {
				JOptionPane.showMessageDialog(projExp, ResourceManager.getString("LAMMPS_INP_GROUPPING_FAILED"), msgTitle, JOptionPane.ERROR_MESSAGE);
				return;								
			}
			// Passing null gives the grouping-results dialog no owner window.
			showInfoOfGroupingResults(null, groupper);	
			// The LDT file name uses the GENERAL_MD suffix chosen above, matching the file the
			// generator writes.
			File ldtFile = Util.getAssociatedFile(targetCSFFile, calcType.getFullSuffix(CACheFileType.LAMMPS_LDT));			
			LAMMPSbdl2ldt dllBridge = new LAMMPSbdl2ldt(ldtFile);			
			dllBridge.createFullLAMMPSInput(cs, cond, potential, targetRSTFile.getName());
						
            // A non-null error message from the generator means the input was not made, and the
            // copies are removed.
            if (dllBridge.getErrorMessage() != null) {
            	String message = ResourceManager.getString("LAMMPS_INP_CREATE_FAILED", dllBridge.getErrorMessage());
                JOptionPane.showMessageDialog(projExp, message, msgTitle, JOptionPane.ERROR_MESSAGE);
                return;
            }
            // From here on the new files stay on disk even if a later step throws IOException.
            made = true;
            
            NewProjectItems toBeAdded = new NewProjectItems();
            
            // JP edition registers the CSF and its IO directory as sibling items. Other editions
            // register the CSF, then attach its LDT and LIN files beneath the CSF's own node,
            // which is looked up only after the first add.
            if (WELVITIXPreferences.getEdition() == Edition.JP) {
            	
            	// Add new csf file and io dir as new project items under the parent folder of the item
            	
            	toBeAdded.add(new NewProjectItem(targetCSFFile, DocumentType.CELL), true);
            	toBeAdded.add(new NewProjectItem(newIODir, null), true);
            	DefaultProjectTreeNode parentNode = (DefaultProjectTreeNode)m_Item.getParent();
            	projExp.addItemsToProject(parentNode, toBeAdded, false);
    			
            }
            
            else {
            	
            	// Add new csf file as a new project item under the parent folder of the item
    			
    			toBeAdded.add(new NewProjectItem(targetCSFFile, DocumentType.CELL), true);
    			DefaultProjectTreeNode parentNode = (DefaultProjectTreeNode)m_Item.getParent();
    			projExp.addItemsToProject(parentNode, toBeAdded, false);
    			
    			// Add ldt and lin files to project and associate with the csf file
    			
    			toBeAdded = new NewProjectItems();            
    			
    			toBeAdded.add(new NewProjectItem(Util.getAssociatedFile(targetCSFFile, calcType.getFullSuffix(CACheFileType.LAMMPS_LDT)), null), true);
    			toBeAdded.add(new NewProjectItem(Util.getAssociatedFile(targetCSFFile, calcType.getFullSuffix(CACheFileType.LAMMPS_LIN)), null), true);
    			parentNode = projExp.getProjectPaths().getNode(targetCSFFile);
    			projExp.addItemsToProject(parentNode, toBeAdded, false);
                
            }
            
            // Add the project to the most recent project list
            
            ProjectMRUList.add( m_Item.getProject().getPath());            
			
            // The new item is opened by firing a double-click event; if the node is not found in
            // the tree, nothing is opened.
            DefaultProjectTreeNode node = projExp.getProjectPaths().getNode(targetCSFFile);
            if (node != null) {
            	projExp.fireItemDoubleClicked( new ProjectExplorerEvent( node ) );
            }
          		
		} catch (IOException ioe) {
			String errMsg = ResourceManager.getString("DUPLICATE_ERR6", ioe.getLocalizedMessage());
			JOptionPane.showMessageDialog(projExp, errMsg, msgTitle, JOptionPane.ERROR_MESSAGE);
		} finally {
			if (!made) { // a step failed: the copies made so far go, and the project stays as it was
				FileUtils.deleteQuietly(targetCSFFile);
				FileUtils.deleteQuietly(Util.getIODir(targetCSFFile, false));
			}
		}
	}
	
	/**
	 * Shows the grouping log, one line per entry, only when the groupper changed the sample and
	 * logged something; the dialog offers a do-not-show-again choice.
	 */
	private static void showInfoOfGroupingResults(JFrame owner, Groupper groupper) {
		List<String> log = groupper.getLog();
		if (groupper.isCSModified() && log.size() > 0) {
			StringBuffer sbMessage = new StringBuffer();
			for (String line : log) {
				sbMessage.append(line).append('\n');
			}
			MessageDialog.showMessage( owner,
					ResourceManager.getString("GROUP_RESULTS"), sbMessage.toString(), "Dont show grouping results message again", JOptionPane.INFORMATION_MESSAGE);
		}
	}		
}
