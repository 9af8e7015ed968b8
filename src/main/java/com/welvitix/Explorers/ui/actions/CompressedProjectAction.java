/*
 * Compresses a project into a folder the user picks, then renames the produced file by appending a
 * timestamp to its name. If compressing reports that the output file already exists, the user may
 * choose to overwrite. In that case the existing file is deleted and compression is retried once.
 * Any IOException ends in an error message and a printed stack trace, and cancelling the chooser
 * does nothing.
 */
package com.welvitix.Explorers.ui.actions;

import com.commonplatform.dataio.Project.Project;
import com.welvitix.Explorers.ui.ProjectExplorer;
import com.welvitix.Explorers.ui.ResourceManager;
import com.welvitix.util.FileExistsException;
import com.welvitix.util.FileSystemUtility;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Creates a Compressed Project Action
 */
public class CompressedProjectAction extends ExplorerAction {
    private Project m_Project;

    /**
     * Constructor
     *
     * @param a_Project - the selected project.
     */
    public CompressedProjectAction(Project a_Project) {
        super(ResourceManager.getString("COM_PROJECT_ITEM"), ResourceManager.getString("COM_PROJECT_ITEM_TT"));
        m_Project = a_Project;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        JFileChooser fc = new JFileChooser();
        fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        fc.setDialogTitle(ResourceManager.getString("SELECT_FOLDER"));
        int returnval = fc.showOpenDialog(ProjectExplorer.getInstance());

        if (returnval == JFileChooser.APPROVE_OPTION) {
            File path = fc.getSelectedFile();
            try {
                // compress returns the file it wrote, which renameFile then stamps. A
                // FileExistsException goes to the first catch clause, ahead of the general
                // IOException one.
                File compressedFile = m_Project.compress(path.getPath());
                renameFile(compressedFile);
            } catch (FileExistsException exists) {
                int answer = JOptionPane.showConfirmDialog(ProjectExplorer.getInstance(),
                        ResourceManager.getString("COMPRESSED_EXISTS"),
                        ResourceManager.getString("COMPRESSED_EXISTS_TITLE"), JOptionPane.YES_NO_OPTION);

                if (answer == JOptionPane.YES_OPTION) {
                    // Overwrite: remove the existing file and compress again
                    try {
                        // The exception carries the file that blocked compression, so exactly that
                        // file is deleted before the retry.
                        File delFile = exists.getFile();
                        delFile.delete();
                        File compressedFile = m_Project.compress(path.getPath());
                        renameFile(compressedFile);
                    } catch (IOException ioe) {
                        JOptionPane.showMessageDialog(ProjectExplorer.getInstance(),
                                ResourceManager.getString("COMPRESSED_PROJECT_ERROR"),
                                ResourceManager.getString("ERROR_TITLE_KEY"), JOptionPane.ERROR_MESSAGE);
                        ioe.printStackTrace();
                    }
                }
            } catch (IOException ioe) {
                JOptionPane.showMessageDialog(ProjectExplorer.getInstance(),
                        ResourceManager.getString("COMPRESSED_PROJECT_ERROR"),
                        ResourceManager.getString("ERROR_TITLE_KEY"), JOptionPane.ERROR_MESSAGE);
                ioe.printStackTrace();
            }
        }
    }

    /**
     * Renames the given file with " [compressed - DATE]" appended.
     *
     * @param a_File - The file to rename.
     */
    private void renameFile(File a_File) {
        String[] path = FileSystemUtility.splitPath(a_File);
        // The timestamp uses the default locale's date and time format, so its exact text varies
        // by locale.
        String timeStamp = DateFormat.getDateTimeInstance().format(new Date());
        // Colons become dots and slashes become hyphens, because a slash would otherwise act as a
        // path separator inside the new name; for example, a time of 10:30:15 becomes 10.30.15.
        timeStamp = timeStamp.replace(':', '.').replace('/', '-');
        // Only the name part grows, while the folder and extension pass unchanged to makePath, so
        // the extension stays at the end.
        path[FileSystemUtility.FILENAME] += " [compressed - " + timeStamp + "]";
        a_File.renameTo(FileSystemUtility.makePath(path[FileSystemUtility.FOLDER], path[FileSystemUtility.FILENAME], path[FileSystemUtility.EXTENSION]));
    }
}
