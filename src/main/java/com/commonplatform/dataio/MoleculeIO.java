package com.commonplatform.dataio;

import com.welvitix.CACheException;
import com.welvitix.chemicalsample.ChemicalSample;

import java.io.IOException;

/**
 * MoleculeIO - reads, saves and writes chemical samples in the format their file names' suffixes give.
 */
public class MoleculeIO {

    private MoleculeIO() {
    }

    /** The (first) sample of the molecule file, or null when the format is unknown or the file cannot be read. */
    public static ChemicalSample createChemicalSample(String path) {
        MoleculeReader reader = InstalledFormats.getMoleculeReader(path);
        return reader == null ? null : reader.read(path, null);
    }

    /** Saves the sample to its own path in that path's format and marks it unmodified. */
    public static void save(ChemicalSample cs) throws IOException {
        MoleculeWriter writer = InstalledFormats.getMoleculeWriter(cs.getPath());
        if (writer == null) {
            throw new IOException("Unknown molecule format: " + cs.getPath());
        }
        writer.write(cs, cs.getPath(), false);
        cs.setIsModified(false);
    }

    /**
     * Writes the sample to the path in that path's format.
     *
     * @param append true to add it to the samples the file holds, where the format holds several
     * @throws CACheException when there is no sample, the format is unknown or the file cannot be written
     */
    public static void write(ChemicalSample cs, String path, boolean append) throws CACheException {
        MoleculeWriter writer = InstalledFormats.getMoleculeWriter(path);
        if (writer == null) {
            throw new CACheException("Unknown molecule format: " + path);
        }
        if (cs == null) {
            throw new CACheException("No sample to write to " + path);
        }
        try {
            writer.write(cs, path, append);
        } catch (IOException e) {
            throw new CACheException(e.getMessage());
        }
    }
}
