package com.commonplatform.dataio;

import com.welvitix.CACheFileType;

/**
 * InstalledFormats - the file formats the program reads and writes, found by a file name's suffix: molecules (.csf,
 * .mol, .mdl, .sdf) and the other documents the workspace opens (MD maps, simulations, spreadsheets).
 */
public class InstalledFormats {
    private static final CACheFileType[] MOLECULE_TYPES = {CACheFileType.CSF, CACheFileType.MDL_MOL, CACheFileType.MDL,
            CACheFileType.MDL_SDF};
    private static final CACheFileType[] OTHER_TYPES = {CACheFileType.MAP, CACheFileType.SIM, CACheFileType.CSS,
            CACheFileType.CIS};

    private InstalledFormats() {
    }

    /** True when the workspace can open the file. */
    public static boolean canRead(String fileName) {
        return canReadMolecule(fileName) || typeOf(fileName, OTHER_TYPES) != null;
    }

    /** True when the file is a molecule file (not a map, simulation, spreadsheet or LAMMPS file). */
    public static boolean canReadMolecule(String fileName) {
        return typeOf(fileName, MOLECULE_TYPES) != null;
    }

    /** The reader for the file's format, or null. */
    public static MoleculeReader getMoleculeReader(String fileName) {
        CACheFileType type = typeOf(fileName, MOLECULE_TYPES);
        return type == null ? null : new MoleculeReader(type);
    }

    /** The writer for the file's format, or null. */
    public static MoleculeWriter getMoleculeWriter(String fileName) {
        CACheFileType type = typeOf(fileName, MOLECULE_TYPES);
        return type == null ? null : new MoleculeWriter(type);
    }

    private static CACheFileType typeOf(String fileName, CACheFileType[] types) {
        for (CACheFileType type : types) {
            if (type.matches(fileName.toLowerCase())) {
                return type;
            }
        }
        return null;
    }
}
