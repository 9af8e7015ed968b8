package com.welvitix.proxy;

import com.welvitix.CACheFileType;
import com.welvitix.ImportFileSpec;
import com.welvitix.chemicalsample.ChemicalSample;
import com.welvitix.chemicalsample.IMap;

import java.io.File;
import java.util.List;

import javax.swing.JFrame;

/**
 * WorkspaceProxy - what the explorers ask of the main window's workspace (the open documents).
 * The main window implements it; WELVITIX.start hands it to WorkspaceProxyContainer.
 */
public interface WorkspaceProxy {

    /** Closes every open document, asking to save modified ones; returns the JOptionPane answer (CANCEL_OPTION stops). */
    int closeAllDocuments();

    JFrame getMainFrame();

    /** The sample of the open sample window for the path, or null. */
    ChemicalSample getChemicalSample(String path);

    void showNewObjectDialog(File folder);

    void importFiles(ImportFileSpec[] specs, ImportFileSpec.ImportType importType, File targetFolder, File sourceFolder);

    void addItemToMRU(File file, CACheFileType type);

    void runSamples(List<File> samples);

    void openAnalysisSettingsDialog(File resultFile, IMap map, boolean archived);
}
