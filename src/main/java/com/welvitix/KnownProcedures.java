package com.welvitix;

// SKELETON: generated placeholder, to be rewritten
public class KnownProcedures {
    public enum LAMMPS {
        GENERAL_MD;
        public String getFullSuffix(com.welvitix.CACheFileType a0) {
            return null;
        }
    }
}
