package com.commonplatform.dataio;

// SKELETON: generated placeholder, to be rewritten
public class MoleculeReader {
    public com.welvitix.chemicalsample.ChemicalSample read(String a0, Object a1) {
        return null;
    }
}
