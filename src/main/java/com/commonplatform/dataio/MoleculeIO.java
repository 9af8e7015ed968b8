package com.commonplatform.dataio;

// SKELETON: generated placeholder, to be rewritten
public class MoleculeIO {
    public static com.welvitix.chemicalsample.ChemicalSample createChemicalSample(String a0) {
        return null;
    }
    public static void save(com.welvitix.chemicalsample.ChemicalSample a0) {

    }
    public static void write(com.welvitix.chemicalsample.ChemicalSample a0, String a1, boolean a2) throws com.welvitix.CACheException {

    }
}
