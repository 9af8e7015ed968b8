/*
 * Archives a single project into a .spa file chosen through a save dialog. The constructor picks
 * the first selected tree path whose last node is a project that is not yet archived.
 * actionPerformed does nothing if none was found or if the project is archived by then. The
 * proposed file sits beside the project file and is named after it plus .spa. The chosen name is
 * normalised before Project.archive runs, and a message reports success or failure.
 */
package com.welvitix.Explorers.ui.actions;

import com.commonplatform.dataio.Project.Project;
import com.welvitix.Explorers.ui.ProjectExplorer;
import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.Util;
import com.welvitix.dialog.CACheFileChooser;
import com.welvitix.treemodel.ProjectNode;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

public class ArchiveProjectAction extends ProjectAction {
	private static final long serialVersionUID = 1L;
	/**
	 * Null when no selected path held an unarchived project.
	 */
	private Project m_Project;
	
	/**
	 * Constructor
	 * 
	 * @param a_Paths - the selected tree paths; the first unarchived project is used.
	 */
	public ArchiveProjectAction(ProjectExplorer explorer, TreePath[] a_Paths) {
		super(explorer, null,ResourceManager.getString("ARC_PROJECT_ITEM"), ResourceManager.getString("ARC_PROJECT_ITEM_TT"));
		for(TreePath p : a_Paths) {
			if(p.getLastPathComponent() instanceof ProjectNode) {
				Project pr = ((ProjectNode) p.getLastPathComponent()).getProject();
				if (!pr.isArchived()) {
					m_Project = pr;
					break;
				}
			}
		}

	}

	@Override
	public void actionPerformed(ActionEvent ev) {
		if((m_Project == null) || (m_Project.isArchived())) return;
		
		File archiveFile = new File(this.m_Project.getFile().getParentFile(), this.m_Project.getFile().getName() + ".spa");
		CACheFileChooser cChooser = new CACheFileChooser(ProjectExplorer.getInstance());
		cChooser.setCurrentDirectory(archiveFile.getParent());
		cChooser.setFile(archiveFile.getName());
		int selectFileOption = cChooser.showSaveDialog(CACheFileChooser.UseCase.SAVE_SPA);
		if (selectFileOption == JFileChooser.CANCEL_OPTION) {
			return;
		}
		
		Util.setWaitCursor(explorer, true);
		

		archiveFile = cChooser.getSelectedFile();
		// Choosing a folder keeps the default name inside that folder, and a name without the
		// suffix gets .spa appended, so "backup" becomes "backup.spa".
		if (archiveFile.isDirectory())
			archiveFile = new File(archiveFile, this.m_Project.getFile().getName() + ".spa");
	
		if (!archiveFile.getName().endsWith(".spa"))
			archiveFile = new File(archiveFile.getAbsolutePath() + ".spa");

		try {
			m_Project.archive(archiveFile); 
			// The wait cursor is cleared before each message dialog, in both branches, so it does
			// not stay busy while the modal message is open.
			Util.setWaitCursor(explorer, false);

			String infoMessage = ResourceManager.getString("ARCHIVE_SUCCESS");
			JOptionPane.showMessageDialog(explorer, infoMessage, ResourceManager.getString("ARC_PROJECT_ITEM"), JOptionPane.INFORMATION_MESSAGE);
			
		} catch(IOException ioe) {
			Util.setWaitCursor(explorer, false);
			
			String errorMessage = ResourceManager.getString("ARCHIVE_ERROR") + " " + ioe.getLocalizedMessage();
			JOptionPane.showMessageDialog(explorer, errorMessage, ResourceManager.getString("ARC_PROJECT_ITEM"), JOptionPane.ERROR_MESSAGE);
			
		} 
	}
}
