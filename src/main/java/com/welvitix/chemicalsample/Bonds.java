package com.welvitix.chemicalsample;

// SKELETON: generated placeholder, to be rewritten
public class Bonds {
    public com.welvitix.chemicalsample.datadictionary.PartRef getPartRef(int a0) {
        return null;
    }
    public int size() {
        return 0;
    }
}
