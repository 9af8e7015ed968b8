package com.commonplatform.dataio;

import com.welvitix.CACheFileType;
import com.welvitix.chemicalsample.Atoms;
import com.welvitix.chemicalsample.ChemicalSample;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * MoleculeReader - reads chemical samples from a file of one format: the native .csf, or MDL V2000 (.mol/.mdl: one
 * record; .sdf: records ended by "$$$$", whose data fields are passed over). Charges come from the atom block's charge
 * code, replaced by the "M  CHG" lines when there are any.
 */
public class MoleculeReader {
    private static final Logger m_log = LogManager.getLogger(MoleculeReader.class);

    private final CACheFileType m_Type;

    MoleculeReader(CACheFileType type) {
        m_Type = type;
    }

    /** The first sample of the file, or null (logged) when it cannot be read. The options are not used. */
    public ChemicalSample read(String path, Object options) {
        try {
            return readAll(path).get(0);
        } catch (IOException e) {
            m_log.error("Cannot read " + path, e);
            return null;
        }
    }

    /** Every sample of the file (at least one): one per SD record, one for the other formats. */
    public List<ChemicalSample> readAll(String path) throws IOException {
        List<ChemicalSample> samples = new ArrayList<>();
        if (m_Type == CACheFileType.CSF) {
            samples.add(ChemicalSample.read(new File(path)));
            return samples;
        }
        List<String> lines = Files.readAllLines(new File(path).toPath());
        try {
            int line = 0;
            while (hasContent(lines, line)) {
                ChemicalSample cs = new ChemicalSample(path, m_Type);
                line = readRecord(lines, line, cs);
                samples.add(cs);
            }
        } catch (RuntimeException e) {
            throw new IOException("Not an MDL V2000 file: " + path, e);
        }
        if (samples.isEmpty()) {
            throw new IOException("No molecule in " + path);
        }
        return samples;
    }

    private static boolean hasContent(List<String> lines, int from) {
        for (int i = from; i < lines.size(); i++) {
            if (!lines.get(i).isBlank()) {
                return true;
            }
        }
        return false;
    }

    /** Reads the record starting at the line into the sample; returns the line after its "$$$$" (or the end). */
    private static int readRecord(List<String> lines, int first, ChemicalSample cs) {
        String counts = lines.get(first + 3);
        int atomCount = Integer.parseInt(counts.substring(0, 3).trim());
        int bondCount = Integer.parseInt(counts.substring(3, 6).trim());
        int[] charges = new int[atomCount];
        for (int i = 0; i < atomCount; i++) {
            String atom = lines.get(first + 4 + i);
            int code = atom.length() >= 39 ? Integer.parseInt(atom.substring(36, 39).trim()) : 0;
            charges[i] = code > 0 && code < 8 && code != 4 ? 4 - code : 0;
        }
        int line = first + 4 + atomCount + bondCount;
        boolean chargesCleared = false;
        for (; line < lines.size() && !lines.get(line).startsWith("M  END"); line++) {
            if (lines.get(line).startsWith("M  CHG")) {
                if (!chargesCleared) {
                    // "M  CHG" lines replace every charge of the atom block
                    charges = new int[atomCount];
                    chargesCleared = true;
                }
                String[] tokens = lines.get(line).trim().split("\\s+");
                for (int k = 3; k + 1 < tokens.length; k += 2) {
                    charges[Integer.parseInt(tokens[k]) - 1] = Integer.parseInt(tokens[k + 1]);
                }
            }
        }
        Atoms atoms = cs.getAtomsTable();
        for (int i = 0; i < atomCount; i++) {
            String atom = lines.get(first + 4 + i);
            atoms.add(atom.substring(31, Math.min(34, atom.length())).trim(), number(atom, 0), number(atom, 10),
                    number(atom, 20), charges[i]);
        }
        for (int i = 0; i < bondCount; i++) {
            String bond = lines.get(first + 4 + atomCount + i);
            cs.getBondsTable().add(atoms.getPartRef(Integer.parseInt(bond.substring(0, 3).trim()) - 1),
                    atoms.getPartRef(Integer.parseInt(bond.substring(3, 6).trim()) - 1),
                    Integer.parseInt(bond.substring(6, 9).trim()));
        }
        while (line < lines.size() && !lines.get(line).startsWith("$$$$")) {
            line++;
        }
        return line + 1;
    }

    private static double number(String line, int column) {
        return Double.parseDouble(line.substring(column, column + 10).trim());
    }
}
