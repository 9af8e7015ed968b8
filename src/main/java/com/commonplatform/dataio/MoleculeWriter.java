package com.commonplatform.dataio;

import com.welvitix.CACheFileType;
import com.welvitix.chemicalsample.ChemicalSample;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * MoleculeWriter - writes a chemical sample in one format: the native .csf, an MDL V2000 mol file (.mol/.mdl) or an
 * SD file record (.sdf, the one format that holds several samples).
 */
public class MoleculeWriter {
    private final CACheFileType m_Type;

    MoleculeWriter(CACheFileType type) {
        m_Type = type;
    }

    /** True when the format holds several samples in one file. */
    public boolean canWriteMultipleSamples() {
        return m_Type == CACheFileType.MDL_SDF;
    }

    /**
     * Writes the sample to the path.
     *
     * @param append true to add it after the samples the file holds (formats that hold several samples only; the
     *            others are overwritten)
     */
    public void write(ChemicalSample cs, String path, boolean append) throws IOException {
        if (m_Type == CACheFileType.CSF) {
            cs.write(new File(path));
            return;
        }
        try (Writer out = new FileWriter(path, append && canWriteMultipleSamples())) {
            MDLWriter.writeMol(cs, false, out);
            if (canWriteMultipleSamples()) {
                out.write("$$$$\n");
            }
        }
    }
}
