/*
 * Lets the user pick a folder, adds it to the project explorer's list of project paths, then saves
 * the project collections. The folder chooser is shown again and again until the user either
 * cancels or picks a folder that exists on disk. Each pick that does not exist shows an error and
 * reopens the chooser.
 */
package com.welvitix.Explorers.ui.actions;

import com.commonplatform.dataio.Project.ProjectManager;
import com.commonplatform.framework.ui.Application;
import com.welvitix.Explorers.ui.ProjectExplorer;
import com.welvitix.Explorers.ui.ResourceManager;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Creates an Add Folder Action
 */
public class AddFolderAction extends ExplorerAction {
    /**
     * Constructor
     *
     * @param a_Item - the node to set the action to.
     */
    public AddFolderAction(DefaultMutableTreeNode a_Item) {
        super(ResourceManager.getString("ADD_FOLDER_ITEM"), ResourceManager.getString("ADD_FOLDER_ITEM_TT"));
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        JFileChooser fc = new JFileChooser();
        fc.setDialogTitle(ResourceManager.getString("ADD_PATH_TITLE"));
        // We are only interested in folders
        fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        int returnval = fc.showOpenDialog(Application.getInstance().getMainFrame());
        // Any result other than approve, such as cancel or a dialog error, ends the loop without
        // adding anything.
        while (returnval == JFileChooser.APPROVE_OPTION) {
            File filePath = fc.getSelectedFile();

            if (filePath.exists()) {
                ProjectExplorer.getInstance().getProjectPaths().add(filePath);
                // The updated path list is persisted right after the add, and the break then stops
                // the chooser from reopening.
                ProjectManager.saveProjectCollections();
                break;
            } else {
                JOptionPane.showMessageDialog(ProjectExplorer.getInstance(),
                        ResourceManager.getString("ADD_FOLDER_ERROR"),
                        ResourceManager.getString("ADD_FOLDER_ITEM"), JOptionPane.ERROR_MESSAGE);
            }

            returnval = fc.showOpenDialog(Application.getInstance().getMainFrame());
        }
    }

}
