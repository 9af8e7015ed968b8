package com.welvitix;

import java.util.EnumSet;
import java.util.Locale;

/**
 * CACheFileType - the file types the program knows, each with its suffix (with its dot); a file's type is found by
 * the suffix of its name.
 */
public enum CACheFileType {
    CSF(".csf", "Chemical sample"),
    CSS(".css", "Spreadsheet"),
    CIS(".cis", "Cheminformatics spreadsheet"),
    CSV_SMILES(".csv", "SMILES table"),
    MDL(".mdl", "MDL molfile"),
    MDL_MOL(".mol", "MDL molfile"),
    MDL_SDF(".sdf", "MDL SD file"),
    MAP(".map", "MD result map"),
    SIM(".sim", "Simulation"),
    GRO_MAP(".gro", "GROMACS trajectory"),
    SPA(".spa", "Project archive"),
    ANALYSIS_XY(".xy", "Analysis XY result"),
    ANALYSIS_HIST(".hist", "Analysis histogram"),
    LAMMPS_BINARY_OUTPUT(".restart", "LAMMPS binary restart"),
    LAMMPS_RESTART(".lrs", "LAMMPS restart settings"),
    LAMMPS_LPO(".lpo", "LAMMPS potential"),
    LAMMPS_LCO(".lco", "LAMMPS conditions"),
    LAMMPS_LDT(".ldt", "LAMMPS data"),
    LAMMPS_LIN(".lin", "LAMMPS input"),
    QE_SET(".qes", "Quantum ESPRESSO settings"),
    QE_ATDAT(".qea", "Quantum ESPRESSO atom data"),
    QE_MD_OUT(".out", "Quantum ESPRESSO MD output"),
    QE_CP_MD_OUT(".cpo", "Quantum ESPRESSO CP MD output");

    /** binary and serialized files that no window shows */
    private static final EnumSet<CACheFileType> UNOPENABLE = EnumSet.of(LAMMPS_BINARY_OUTPUT, LAMMPS_RESTART, LAMMPS_LPO,
            LAMMPS_LCO);

    private final String m_Suffix;
    private final String m_Description;

    CACheFileType(String suffix, String description) {
        m_Suffix = suffix;
        m_Description = description;
    }

    /** The type of the file name by its suffix, or null when the suffix is unknown. */
    public static CACheFileType forName(String fileName) {
        for (CACheFileType type : values()) {
            if (type.matches(fileName)) {
                return type;
            }
        }
        return null;
    }

    public static boolean endsWithAnalysisHistResultSuffix(String fileName) {
        return ANALYSIS_HIST.matches(fileName);
    }

    public static boolean endsWithAnalysisXYResultSuffix(String fileName) {
        return ANALYSIS_XY.matches(fileName);
    }

    /** True for the files an analysis map can be read from: maps and simulations. */
    public static boolean endsWithIMAPCompatibleSuffix(String fileName) {
        return MAP.matches(fileName) || SIM.matches(fileName);
    }

    public static boolean endsWithMAPCompatibleSuffix(String fileName) {
        return MAP.matches(fileName);
    }

    public boolean matches(String fileName) {
        return fileName.toLowerCase(Locale.ROOT).endsWith(m_Suffix);
    }

    public boolean canBeOpened() {
        return !UNOPENABLE.contains(this);
    }

    /** The suffix with its dot, e.g. ".csf". */
    public String getDotSuffix() {
        return m_Suffix;
    }

    /** The suffix with its dot, e.g. ".csf" (the same as getDotSuffix). */
    public String getSuffix() {
        return m_Suffix;
    }

    public String getDescription() {
        return m_Description;
    }
}
