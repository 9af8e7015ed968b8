package com.commonplatform.dataio;

import com.welvitix.CACheFileType;

import java.util.EnumSet;
import java.util.Set;

/**
 * InstalledFormats - the file formats the program reads and writes, found by a file name's suffix: molecules (.csf,
 * .mol, .mdl, .sdf) and the other documents the workspace opens (MD maps, simulations, spreadsheets).
 */
public class InstalledFormats {
    private static final Set<CACheFileType> MOLECULE_TYPES = EnumSet.of(CACheFileType.CSF, CACheFileType.MDL_MOL,
            CACheFileType.MDL, CACheFileType.MDL_SDF);
    private static final Set<CACheFileType> OTHER_TYPES = EnumSet.of(CACheFileType.MAP, CACheFileType.SIM,
            CACheFileType.CSS, CACheFileType.CIS);

    private InstalledFormats() {
    }

    /** True when the workspace can open the file. */
    public static boolean canRead(String fileName) {
        return canReadMolecule(fileName) || OTHER_TYPES.contains(CACheFileType.forName(fileName));
    }

    /** True when the file is a molecule file (not a map, simulation, spreadsheet or LAMMPS file). */
    public static boolean canReadMolecule(String fileName) {
        return MOLECULE_TYPES.contains(CACheFileType.forName(fileName));
    }

    /** The reader for the file's format, or null. */
    public static MoleculeReader getMoleculeReader(String fileName) {
        return canReadMolecule(fileName) ? new MoleculeReader(CACheFileType.forName(fileName)) : null;
    }

    /** The writer for the file's format, or null. */
    public static MoleculeWriter getMoleculeWriter(String fileName) {
        return canReadMolecule(fileName) ? new MoleculeWriter(CACheFileType.forName(fileName)) : null;
    }
}
