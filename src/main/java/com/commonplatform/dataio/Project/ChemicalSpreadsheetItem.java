package com.commonplatform.dataio.Project;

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
            String[] cells = lines.get(i).split("\t", 2);
            File sample = new File(sheet.getParentFile(), cells[0]);
            File copy = new File(folder, sample.getName());
            if (sample.isFile() && !sample.equals(copy)) {
                FileUtils.copyFile(sample, copy);
            }
            lines.set(i, folder.getName() + File.separator + sample.getName() + (cells.length > 1 ? "\t" + cells[1] : ""));
        }
        Files.write(sheet.toPath(), lines);
    }
}
