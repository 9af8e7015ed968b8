package com.welvitix.Explorers.ui.actions;

import com.commonplatform.dataio.Project.Project;
import com.welvitix.DesktopUtility;
import com.welvitix.Explorers.ui.ProjectExplorer;
import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.util.FileSystemUtility;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

/**
 * Compresses the contents of a <code>Project</code> and opens a mail about
 * it
 */
public class MailProjectAction extends ExplorerAction {
	private Project m_Project;

	public MailProjectAction(Project selectedProject) {
		super(ResourceManager.getString("MAIL_PROJECT_ITEM"), ResourceManager
				.getString("MAIL_PROJECT_ITEM_TT"));
		m_Project = selectedProject;

	}

	public void actionPerformed(ActionEvent e) {
		File compressedFile = null;
		try {
			compressedFile = m_Project.compress();
			// Adds the creator to the name; if the rename fails, the original file is mailed.
			compressedFile = renameFile(compressedFile);
			
			try {
				// a mailto link carries no file: the user enters the recipient and attaches the archive the body names
				String subject = "Emailing: " + compressedFile.getName();
				DesktopUtility
					.getInstance()
					.sendMail("", subject, compressedFile.getPath());
			} catch (Exception e1) {
				e1.printStackTrace();
				JOptionPane.showMessageDialog(ProjectExplorer.getInstance(), ResourceManager.getString("MAIL_PROJECT_ERROR"),
						ResourceManager.getString("ERROR_TITLE_KEY"), JOptionPane.ERROR_MESSAGE);
			}
			// kept until the program ends, so that the mail can take it
			compressedFile.deleteOnExit();
		} catch (IOException e1) {
			e1.printStackTrace();
			JOptionPane.showMessageDialog(ProjectExplorer.getInstance(), ResourceManager.getString("COMPRESSED_PROJECT_ERROR"),
					ResourceManager.getString("ERROR_TITLE_KEY"), JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * For example, "proj.zip" becomes "proj (from:<creator>).zip" in the same folder.
	 */
	private File renameFile(File compressedFile) {
		// extract filename
		String[] parts = FileSystemUtility.splitPath(compressedFile);

		// add user name
		parts[FileSystemUtility.FILENAME] += " (from:"
				+ m_Project.getCreator() + ")";

		// rename the file
		File renamedFile = FileSystemUtility.makePath(parts[FileSystemUtility.FOLDER], parts[FileSystemUtility.FILENAME],
				parts[FileSystemUtility.EXTENSION]);
		if (compressedFile.renameTo(renamedFile)) {
			return renamedFile;
		}
		return compressedFile;
	}

}
