package com.welvitix.window;

// SKELETON: generated placeholder, to be rewritten
public class ChemSampModifiedEvent {
    public com.welvitix.chemicalsample.ChemicalSample getChemicalSample() {
        return null;
    }
}
