package com.commonplatform.dataio.Project;

import com.welvitix.CACheFileType;
import com.welvitix.DocumentType;
import com.welvitix.Util;

import java.io.File;
import java.util.Arrays;

/**
 * ProjectItemFactory - makes the project item for a file: a ChemicalSpreadsheetItem for spreadsheets (.css, .cis),
 * else a ProjectItem, typed by its suffix.
 */
public class ProjectItemFactory {

    /**
     * The item for the path. With scan, a folder's files become its sub-items, sub-folders folder items and the files
     * of a sample's IO folder (the folder beside the .csf named after it) the sample's sub-items.
     */
    public static ProjectObject createItem(String path, boolean scan) {
        File file = new File(path).getAbsoluteFile();
        DocumentType type = typeOf(file);
        ProjectItem item = type == DocumentType.SPREADSHEET ? new ChemicalSpreadsheetItem(file.getPath())
                : new ProjectItem(file.getPath());
        item.setItemType(type);
        if (scan) {
            addFiles(item, file, null);
        }
        return item;
    }

    /** Adds the files of the folder to the parent as scanned items, except skip and the IO folders of samples. */
    static void addFiles(ProjectObject parent, File folder, File skip) {
        File[] files = folder == null ? null : folder.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            boolean ioDir = file.isDirectory() && new File(folder, file.getName() + CACheFileType.CSF.getDotSuffix()).isFile();
            if (!file.equals(skip) && !ioDir) {
                ProjectObject item = createItem(file.getPath(), true);
                addFiles(item, ioDir(file), null);
                parent.addItem(item);
            }
        }
    }

    /** The IO folder of a .csf (Util.getIODir), null for other files. */
    static File ioDir(File file) {
        return CACheFileType.CSF.matches(file.getName()) ? Util.getIODir(file, false) : null;
    }

    private static DocumentType typeOf(File file) {
        CACheFileType type = CACheFileType.forName(file.getName());
        if (type == CACheFileType.CSF) {
            return DocumentType.MOLECULE;
        } else if (type == CACheFileType.MAP || type == CACheFileType.SIM) {
            return DocumentType.MD_MAP;
        } else if (type == CACheFileType.CSS || type == CACheFileType.CIS) {
            return DocumentType.SPREADSHEET;
        }
        return null;
    }
}
