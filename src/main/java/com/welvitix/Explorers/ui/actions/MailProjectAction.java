package com.welvitix.Explorers.ui.actions;

import com.commonplatform.dataio.Project.Project;
import com.welvitix.DesktopUtility;
import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.util.FileSystemUtility;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;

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
			compressedFile = renameFile(compressedFile);
			
			try {
				//TODO fetch email address from Properties
				String subject = "Emailing: " + compressedFile.getName();
				DesktopUtility
					.getInstance()
					.sendMail("recipient@mail.example", subject, null);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			compressedFile.delete();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}

	private File renameFile(File compressedFile) {
		// extract filename
		String[] parts = FileSystemUtility.splitPath(compressedFile);

		// add user name
		parts[FileSystemUtility.FILENAME] += " (from:"
				+ m_Project.getCreator() + ")";

		// rename the file
		File renamedFile = FileSystemUtility.makePath(parts[0], parts[1],
				parts[2]);
		if (compressedFile.renameTo(renamedFile)) {
			return renamedFile;
		}
		return compressedFile;
	}

}
