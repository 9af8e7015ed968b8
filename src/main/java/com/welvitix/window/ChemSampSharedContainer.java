package com.welvitix.window;

// SKELETON: generated placeholder, to be rewritten
public class ChemSampSharedContainer {
    public static com.welvitix.window.ChemSampSharedContainer getChemSampSharedContainer(String a0) {
        return null;
    }
    public com.welvitix.chemicalsample.ChemicalSample getChemicalSample() {
        return null;
    }
    public void setChemicalSample(com.welvitix.chemicalsample.ChemicalSample a0) {

    }
}
