package com.commonplatform.dataio;

// SKELETON: generated placeholder, to be rewritten
public class MDLWriter {
    public static void combineMOL2SDF(java.io.File a0, java.io.File[] a1, boolean a2) {

    }
}
