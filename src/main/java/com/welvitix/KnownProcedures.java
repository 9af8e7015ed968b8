package com.welvitix;

/**
 * KnownProcedures - the calculation procedures whose files the project explorer makes.
 */
public final class KnownProcedures {

    private KnownProcedures() {
    }

    /** The LAMMPS procedures. */
    public enum LAMMPS {
        GENERAL_MD;

        /** The suffix (with its dot) of this procedure's file of the type, beside the sample in its IO folder. */
        public String getFullSuffix(CACheFileType type) {
            return type.getDotSuffix();
        }
    }
}
