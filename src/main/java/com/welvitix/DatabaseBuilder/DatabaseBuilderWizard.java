package com.welvitix.DatabaseBuilder;

import com.commonplatform.database.Database;
import com.commonplatform.database.DatabaseManager;
import com.commonplatform.framework.ui.MessageDialog;
import com.commonplatform.idatabase.DatabaseException;
import com.commonplatform.sdfdatabase.SDFDatabase;
import com.welvitix.Explorers.ui.DatabaseExplorer;
import com.welvitix.treemodel.LocalDatabase;

import java.awt.Frame;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * DatabaseBuilderWizard - builds a local database from structure files. It asks, one dialog after the other, the
 * database's name, its folder and the source .mol and .sdf files, writes <folder>/<name>.mst (the records of the files
 * as SD text, the ChemFinder format), installs it and adds its node to the Database Explorer.
 */
public class DatabaseBuilderWizard {

    private static final String TITLE = "New Local Database";

    private final Frame m_Frame;

    public DatabaseBuilderWizard(Frame frame) {
        m_Frame = frame;
    }

    /** Runs the wizard; a cancelled step ends it. */
    public void show() {
        String name = JOptionPane.showInputDialog(m_Frame, "Database name:", TITLE, JOptionPane.QUESTION_MESSAGE);
        if (name == null || name.isBlank()) {
            return;
        }
        JFileChooser folder = new JFileChooser();
        folder.setDialogTitle(TITLE + ": folder");
        folder.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        if (folder.showDialog(m_Frame, "Select") != JFileChooser.APPROVE_OPTION) {
            return;
        }
        JFileChooser sources = new JFileChooser();
        sources.setDialogTitle(TITLE + ": structure files");
        sources.setMultiSelectionEnabled(true);
        sources.setFileFilter(new FileNameExtensionFilter("Structure files (*.mol, *.sdf)", "mol", "sdf"));
        if (sources.showOpenDialog(m_Frame) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        File file = new File(folder.getSelectedFile(), name.trim() + ".mst");
        if (file.exists()) { // a database (attached or not) or another file of the user's: kept
            MessageDialog.showErrorDialog(m_Frame, TITLE, "The file already exists:\n" + file.getPath());
            return;
        }
        try {
            StringBuilder records = new StringBuilder();
            for (File source : sources.getSelectedFiles()) {
                String text = new String(Files.readAllBytes(source.toPath()), StandardCharsets.ISO_8859_1).stripTrailing();
                records.append(text).append(text.endsWith("$$$$") ? "\n" : "\n$$$$\n");
            }
            Files.write(file.toPath(), records.toString().getBytes(StandardCharsets.ISO_8859_1));
        } catch (IOException e) {
            MessageDialog.showErrorDialog(m_Frame, TITLE, "The database could not be written:\n" + e.getMessage());
            return;
        }
        try {
            Database database = DatabaseManager.getInstance().installDatabase(name.trim(), "file://" + file.getPath(),
                SDFDatabase.TYPE);
            DatabaseExplorer.getDatabaseTreeModel().addNode(new LocalDatabase(database),
                DatabaseExplorer.getDatabaseTreeModel().getLocalDatabaseRoot());
        } catch (DatabaseException e) { // a database attached already at that file
            MessageDialog.showErrorDialog(m_Frame, TITLE, "The database could not be attached:\n" + e.getMessage());
        }
    }
}
