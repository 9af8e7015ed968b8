package com.welvitix;

import com.commonplatform.dataio.InstalledFormats;
import com.commonplatform.dataio.MoleculeIO;
import com.commonplatform.dataio.MoleculeReader;
import com.welvitix.Explorers.ui.ProjectExplorer;
import com.welvitix.chemicalsample.ChemicalSample;
import com.welvitix.util.FileSystemUtility;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import org.apache.commons.io.FileUtils;

/**
 * FileImporter - the workspace's part of importing files into a project, after ImportFilesUtil has copied them and
 * decided what each becomes: molecule files are converted to chemical samples (.csf), an SD file to one sample per
 * record or to a spreadsheet beside a folder of its samples; then the items are added to the project.
 */
public class FileImporter {

    private Component m_Parent;
    private File m_TargetFolder;

    public FileImporter(Component parent, File targetFolder) {
        m_Parent = parent;
        m_TargetFolder = targetFolder;
    }

    /**
     * Imports the files as ImportFilesUtil specified them.
     *
     * @param spreadsheet the spreadsheet to make of SD files (an empty path: named after the SD file), or null
     */
    public void importFiles(ImportFileSpec[] specs, ImportFileSpec.ImportType importType, File spreadsheet) {
        try {
            for (ImportFileSpec spec : specs) {
                // a selection may mix kinds of files, and ImportFilesUtil names the kind of the last one: so each
                // file is taken by its own kind; files with no source or target type are already the program's own
                if (CACheFileTypeFamily.SDF.isMember(spec.getFile().getName().toLowerCase())) {
                    // Falls through to addToProject with the items splitSDF added.
                    splitSDF(spec, spreadsheet);
                } else if ((spec.getTargetType() != null || spec.getSourceType() != null) && !convert(spec)) {
                    // A file no reader converts adds nothing to the project; the loop goes on with
                    // the next file.
                    continue;
                }
                boolean massive = importType == ImportFileSpec.ImportType.MASSIVE_IMPORT_WITH_CONVERSION_TO_CSF;
                // Files are added one at a time. An exception stops the loop, and the files before
                // it stay in the project.
                addToProject(spec.getItems(), massive);
            }
        } catch (IOException | CACheException e) {
            JOptionPane.showMessageDialog(m_Parent, "Cannot import the files:\n" + e.getMessage(), "Import",
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Converts the file to a chemical sample (a file with a source type and no target type, too) beside its copy in
     * the target folder; false when no reader can.
     */
    private boolean convert(ImportFileSpec spec) throws IOException, CACheException {
        File source = spec.getFile();
        MoleculeReader reader = InstalledFormats.getMoleculeReader(source.getPath());
        // A spec with no target type is converted to a chemical sample.
        CACheFileType target = spec.getTargetType() == null ? CACheFileType.CSF : spec.getTargetType();
        // Only conversions to CSF are done; any other target gets the message, even when a reader
        // exists.
        if (reader == null || target != CACheFileType.CSF) {
            // the file's own kind first: the chooser's type is one for the whole selection
            CACheFileType format = CACheFileType.forName(source.getName());
            if (format == null) {
                format = spec.getSourceType();
            }
            String name = format == null ? "this format" : format.getDescription() + " (" + format.getDotSuffix() + ")";
            JOptionPane.showMessageDialog(m_Parent, "There is no reader for " + name + " to make a "
                    + target.getDescription() + " of " + source.getName() + ".", "Import",
                    JOptionPane.INFORMATION_MESSAGE);
            return false;
        }
        File copy = new File(m_TargetFolder, source.getName());
        // Skipped when the file already lies in the target folder, so it is not copied onto
        // itself.
        if (!copy.equals(source)) {
            FileUtils.copyFile(source, copy);
        }
        // Only the file's first record becomes the sample.
        ChemicalSample sample = reader.readAll(copy.getPath()).get(0);
        // The sample is written beside the copy, named by Util.changeExtension, and the copy
        // stays.
        MoleculeIO.write(sample, Util.changeExtension(copy, CACheFileType.CSF).getPath(), false);
        return true;
    }

    /**
     * Writes one sample per record of the SD file: beside it, or, for a spreadsheet, into a folder named like the
     * spreadsheet, which lists them.
     */
    private void splitSDF(ImportFileSpec spec, File spreadsheet) throws IOException, CACheException {
        File sdf = spec.getFile();
        List<ChemicalSample> samples = InstalledFormats.getMoleculeReader(sdf.getPath()).readAll(sdf.getPath());
        String base = FileSystemUtility.splitPath(sdf)[FileSystemUtility.FILENAME];
        NewProjectItems items = spec.getItems();
        // With no target type the project gets the SD file itself and one MOLECULE item per
        // record.
        if (spec.getTargetType() == null) {
            items.add(new NewProjectItem(sdf, null), true);
            for (int i = 0; i < samples.size(); i++) {
                items.add(new NewProjectItem(write(samples.get(i), m_TargetFolder, base, i), DocumentType.MOLECULE),
                        true);
            }
            return;
        }
        // An empty path asks for a sheet named after the SD file.
        boolean named = !spreadsheet.getPath().isEmpty();
        File sheet = named ? spreadsheet : new File(m_TargetFolder, base + spec.getTargetType().getDotSuffix());
        // The folder always lies in the target folder and takes the sheet's name, even when a
        // named sheet lies elsewhere.
        File folder = new File(m_TargetFolder, FileSystemUtility.splitPath(sheet)[FileSystemUtility.FILENAME]);
        folder.mkdirs();
        // Tab-separated, so SpreadsheetWindow reads the header's tab and keeps tabs when it saves.
        List<String> lines = new ArrayList<>(List.of("Sample\tAtoms\tBonds"));
        for (int i = 0; i < samples.size(); i++) {
            ChemicalSample sample = samples.get(i);
            File csf = write(sample, folder, base, i);
            // The sample's cell is a path relative to the sheet's folder, such as hits/hits_1.csf.
            // joinCells quotes it if it holds a tab.
            lines.add(SpreadsheetWindow.joinCells(List.of(folder.getName() + File.separator + csf.getName(),
                    "" + sample.getAtomsTable().size(), "" + sample.getBondsTable().size()), "\t"));
        }
        // Replaces an existing sheet of that name.
        Files.write(sheet.toPath(), lines);
        if (named) {
            // the SD file ImportFilesUtil joined from the molfiles is only a step
            sdf.delete();
        } else {
            items.add(new NewProjectItem(sdf, null), true);
        }
        items.add(new NewProjectItem(sheet, DocumentType.SPREADSHEET), true);
        // the folder item brings its samples with it
        items.add(new NewProjectItem(folder, null), true);
    }

    /** Writes the index'th record's sample to folder/base_n.csf and returns that file. */
    private static File write(ChemicalSample sample, File folder, String base, int index) throws CACheException {
        // Records are numbered from 1: index 0 of hits gives hits_1.csf.
        File csf = new File(folder, base + "_" + (index + 1) + CACheFileType.CSF.getDotSuffix());
        MoleculeIO.write(sample, csf.getPath(), false);
        return csf;
    }

    private static void addToProject(NewProjectItems items, boolean massiveImport) throws IOException {
        // No items, no call. The parent node is chosen by the first item's file alone.
        if (items.size() > 0) {
            ProjectExplorer explorer = ProjectExplorer.getInstance();
            explorer.addItemsToProject(explorer.getSuitableParentNode(items.getItems().get(0).getItemFile()), items,
                    false, massiveImport);
        }
    }
}
