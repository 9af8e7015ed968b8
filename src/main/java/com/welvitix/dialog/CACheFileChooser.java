package com.welvitix.dialog;

import com.welvitix.CACheFileType;

import java.awt.Container;
import java.io.File;

import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

import static com.welvitix.CACheFileType.*;

/**
 * CACheFileChooser - the program's file chooser: the program's file types as filters, projects (folders, P.xml,
 * .spa archives) and, on import, the choice to make a spreadsheet of the imported structures.
 */
public class CACheFileChooser extends JFileChooser {

    private static final long serialVersionUID = 1L;

    /** What a save dialog saves. */
    public enum UseCase {
        /** several samples into one molecule file (SD file) */
        SAVE_MULTIPLE,
        /** a project archive */
        SAVE_SPA
    }

    /** What an import is asked to make besides its items. */
    public enum SpecialRequest {
        CREATE_CHEMINFORMATICS_SPREADSHEET, CREATE_SPREADSHEET
    }

    private static final CACheFileType[] IMPORT_TYPES = {MDL_MOL, MDL, MDL_SDF, CSF, MAP, SIM, CSS, CSV_SMILES,
        LAMMPS_BINARY_OUTPUT, QE_MD_OUT, QE_CP_MD_OUT, GRO_MAP};

    private final Container m_Parent;
    private final JCheckBox m_CreateSpreadsheet = new JCheckBox("Make a spreadsheet of the structures");

    /** A chooser of one file. */
    public CACheFileChooser(Container parent) {
        m_Parent = parent;
    }

    /**
     * A chooser of several files.
     * @param folders folders may be chosen too
     * @param importing the file types that can be imported are offered as filters
     */
    public CACheFileChooser(Container parent, boolean folders, boolean importing) {
        this(parent);
        setMultiSelectionEnabled(true);
        if (folders) {
            setFileSelectionMode(FILES_AND_DIRECTORIES);
        }
        if (importing) {
            for (CACheFileType type : IMPORT_TYPES) {
                addChoosableFileFilter(filter(type));
            }
            setFileFilter(getAcceptAllFileFilter());
        }
    }

    public int showOpenDialog() {
        return showOpenDialog(m_Parent);
    }

    /** The open dialog, with the spreadsheet choice of an import when specialRequests is true. */
    public int showOpenDialog(boolean specialRequests) {
        setAccessory(specialRequests ? m_CreateSpreadsheet : null);
        return showOpenDialog();
    }

    /**
     * The dialog to choose a project: its folder or its P.xml (the selected file is then the folder), or, with
     * archives, a .spa archive.
     */
    public int showOpenProjectDialog(boolean multiSelection, boolean archives) {
        setMultiSelectionEnabled(multiSelection);
        setFileSelectionMode(FILES_AND_DIRECTORIES);
        setAcceptAllFileFilterUsed(false);
        setFileFilter(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.isDirectory() || isProjectFile(file) || archives && SPA.matches(file.getName());
            }

            @Override
            public String getDescription() {
                return archives ? "Projects (folder, P.xml, *.spa)" : "Projects (folder, P.xml)";
            }
        });
        int result = showOpenDialog();
        if (result == APPROVE_OPTION && isProjectFile(getSelectedFile())) {
            setSelectedFile(getSelectedFile().getParentFile());
        }
        return result;
    }

    /** The save dialog for the use case, its file type as the only filter. */
    public int showSaveDialog(UseCase useCase) {
        setAcceptAllFileFilterUsed(false);
        setFileFilter(filter(useCase == UseCase.SAVE_SPA ? SPA : MDL_SDF));
        return showSaveDialog(m_Parent);
    }

    /** The type of the chosen filter, else the type of the selected file's suffix (null when unknown). */
    public CACheFileType getSelectedType() {
        if (getFileFilter() instanceof FileNameExtensionFilter) {
            return CACheFileType.forName("." + ((FileNameExtensionFilter) getFileFilter()).getExtensions()[0]);
        }
        return getSelectedFile() == null ? null : CACheFileType.forName(getSelectedFile().getName());
    }

    /** CREATE_SPREADSHEET when the import was asked to make a spreadsheet, else null. */
    public SpecialRequest getSpecialRequest() {
        return getAccessory() == m_CreateSpreadsheet && m_CreateSpreadsheet.isSelected()
                ? SpecialRequest.CREATE_SPREADSHEET : null;
    }

    /** Selects the file of this name in the current folder. */
    public void setFile(String name) {
        setSelectedFile(new File(getCurrentDirectory(), name));
    }

    public void setSingleSelection(boolean single) {
        setMultiSelectionEnabled(!single);
    }

    public void setCurrentDirectory(String folder) {
        setCurrentDirectory(new File(folder));
    }

    /** A project's XML file: P/P.xml. */
    private static boolean isProjectFile(File file) {
        return file.getParentFile() != null && file.getName().equals(file.getParentFile().getName() + ".xml");
    }

    private static FileFilter filter(CACheFileType type) {
        return new FileNameExtensionFilter(type.getDescription() + " (*" + type.getSuffix() + ")",
                type.getSuffix().substring(1));
    }
}
