package com.commonplatform.dataio;

import com.welvitix.chemicalsample.Atoms;
import com.welvitix.chemicalsample.Bonds;
import com.welvitix.chemicalsample.ChemicalSample;
import com.welvitix.util.FileSystemUtility;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * MDLWriter - writes a chemical sample as an MDL V2000 mol block in its fixed columns (atom block charge codes and
 * "M  CHG" lines), and joins mol files into one SD file.
 */
public class MDLWriter {

    private MDLWriter() {
    }

    /**
     * Joins the mol files into one SD file, one record per file.
     *
     * @param sdfFile the SD file written
     * @param molFiles the mol files
     * @param fileNamesAsTitles true to make each record's title (first line) its mol file's name without suffix
     */
    public static void combineMOL2SDF(File sdfFile, File[] molFiles, boolean fileNamesAsTitles) throws IOException {
        try (Writer out = new FileWriter(sdfFile)) {
            for (File molFile : molFiles) {
                List<String> lines = Files.readAllLines(molFile.toPath());
                if (fileNamesAsTitles) {
                    lines.set(0, FileSystemUtility.splitPath(molFile)[FileSystemUtility.FILENAME]);
                }
                for (String line : lines) {
                    out.write(line + "\n");
                    if (line.startsWith("M  END")) {
                        break;
                    }
                }
                out.write("$$$$\n");
            }
        }
    }

    /** Writes the sample as one mol block ending with "M  END"; twoD writes every z as 0 and marks the block 2D. */
    static void writeMol(ChemicalSample cs, boolean twoD, Writer out) throws IOException {
        Atoms atoms = cs.getAtomsTable();
        Bonds bonds = cs.getBondsTable();
        StringBuilder mol = new StringBuilder();
        mol.append(FileSystemUtility.splitPath(cs.getPath())[FileSystemUtility.FILENAME]).append('\n');
        mol.append("  WELVITIX").append(new SimpleDateFormat("MMddyyHHmm").format(new Date()))
                .append(twoD ? "2D" : "3D").append("\n\n");
        mol.append(String.format(Locale.ROOT, "%3d%3d  0  0  0  0  0  0  0  0999 V2000\n", atoms.size(), bonds.size()));
        List<Integer> charged = new ArrayList<>();
        for (int row = 0; row < atoms.size(); row++) {
            int charge = atoms.getFormalCharge(row);
            if (charge != 0) {
                charged.add(row);
            }
            mol.append(String.format(Locale.ROOT, "%10.4f%10.4f%10.4f %-3s 0%3d  0  0  0  0  0  0  0  0  0  0\n",
                    atoms.getX(row), atoms.getY(row), twoD ? 0.0 : atoms.getZ(row), atoms.getElement(row),
                    charge != 0 && Math.abs(charge) <= 3 ? 4 - charge : 0));
        }
        for (int row = 0; row < bonds.size(); row++) {
            mol.append(String.format(Locale.ROOT, "%3d%3d%3d  0  0  0  0\n", atoms.getRow(bonds.getAtom1(row)) + 1,
                    atoms.getRow(bonds.getAtom2(row)) + 1, bonds.getOrder(row)));
        }
        for (int i = 0; i < charged.size(); i += 8) {
            List<Integer> line = charged.subList(i, Math.min(i + 8, charged.size()));
            mol.append(String.format(Locale.ROOT, "M  CHG%3d", line.size()));
            for (int row : line) {
                mol.append(String.format(Locale.ROOT, " %3d %3d", row + 1, atoms.getFormalCharge(row)));
            }
            mol.append('\n');
        }
        out.write(mol.append("M  END\n").toString());
    }
}
