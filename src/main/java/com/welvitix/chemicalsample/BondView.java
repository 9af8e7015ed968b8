package com.welvitix.chemicalsample;

// SKELETON: generated placeholder, to be rewritten
public class BondView {
    public void getBondView(com.welvitix.chemicalsample.datadictionary.PartRef a0, com.welvitix.chemicalsample.datadictionary.PartRef a1, boolean a2) {

    }
}
