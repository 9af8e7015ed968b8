package com.welvitix;

// SKELETON: generated placeholder, to be rewritten
public enum CACheFileType {
    CIS, CSF, CSS, CSV_SMILES, GRO_MAP, LAMMPS_BINARY_OUTPUT, LAMMPS_LCO, LAMMPS_LDT, LAMMPS_LIN, LAMMPS_LPO, LAMMPS_RESTART, MAP, MDL, MDL_MOL, MDL_SDF, QE_ATDAT, QE_CP_MD_OUT, QE_MD_OUT, QE_SET, SIM, SPA;
    public static boolean endsWithAnalysisHistResultSuffix(String a0) {
        return false;
    }
    public static boolean endsWithAnalysisXYResultSuffix(String a0) {
        return false;
    }
    public static boolean endsWithIMAPCompatibleSuffix(String a0) {
        return false;
    }
    public static boolean endsWithMAPCompatibleSuffix(String a0) {
        return false;
    }
    public static com.welvitix.CACheFileType forName(String a0) {
        return null;
    }
    public boolean canBeOpened() {
        return false;
    }
    public String getDotSuffix() {
        return null;
    }
    public String getSuffix() {
        return null;
    }
    public boolean matches(String a0) {
        return false;
    }
}
