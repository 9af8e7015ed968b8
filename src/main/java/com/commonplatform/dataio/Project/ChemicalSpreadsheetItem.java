package com.commonplatform.dataio.Project;

import com.welvitix.SpreadsheetWindow;
import com.welvitix.Util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.apache.commons.io.FileUtils;

/**
 * ChemicalSpreadsheetItem - a chemical spreadsheet (.css, .cis) of a project. Below its header line each line starts
 * with a sample's path relative to the spreadsheet's folder; the samples lie in its sample folder (Util.getIODir).
 */
public class ChemicalSpreadsheetItem extends ProjectItem {

    public ChemicalSpreadsheetItem(String path) {
        super(path);
    }

    /**
     * For a duplicated spreadsheet, which still lists the original's samples: copies them into its own sample folder
     * and lists the copies.
     */
    public void duplicateReferencedFiles() throws IOException {
        File sheet = getFile();
        File folder = Util.getIODir(sheet, true);
        List<String> lines = Files.readAllLines(sheet.toPath());
        for (int i = 1; i < lines.size(); i++) {
            List<String> cells = SpreadsheetWindow.splitCells(lines.get(i), "\t");
            File sample = new File(sheet.getParentFile(), cells.get(0));
            File copy = new File(folder, sample.getName());
            if (sample.isFile() && !sample.equals(copy)) {
                FileUtils.copyFile(sample, copy);
            }
            cells.set(0, folder.getName() + File.separator + sample.getName());
            lines.set(i, SpreadsheetWindow.joinCells(cells, "\t"));
        }
        Files.write(sheet.toPath(), lines);
    }
}
