package com.welvitix.chemicalsample;

// SKELETON: generated placeholder, to be rewritten
public class Atoms {
    public com.welvitix.chemicalsample.datadictionary.PartRef getPartRef(int a0) {
        return null;
    }
    public boolean setMDCharge() {
        return false;
    }
    public int size() {
        return 0;
    }
}
