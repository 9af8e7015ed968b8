package com.commonplatform.dataio;

// SKELETON: generated placeholder, to be rewritten
public class MoleculeWriter {
    public boolean canWriteMultipleSamples() {
        return false;
    }
}
