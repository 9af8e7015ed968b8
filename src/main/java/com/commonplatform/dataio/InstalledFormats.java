package com.commonplatform.dataio;

// SKELETON: generated placeholder, to be rewritten
public class InstalledFormats {
    public static boolean canRead(String a0) {
        return false;
    }
    public static boolean canReadMolecule(String a0) {
        return false;
    }
    public static com.commonplatform.dataio.MoleculeReader getMoleculeReader(String a0) {
        return null;
    }
    public static com.commonplatform.dataio.MoleculeWriter getMoleculeWriter(String a0) {
        return null;
    }
}
