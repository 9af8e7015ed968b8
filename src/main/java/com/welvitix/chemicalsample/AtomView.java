package com.welvitix.chemicalsample;

// SKELETON: generated placeholder, to be rewritten
public class AtomView {
    public void getAtomView(com.welvitix.chemicalsample.datadictionary.PartRef a0, com.welvitix.chemicalsample.datadictionary.PartRef a1, boolean a2) {

    }
}
