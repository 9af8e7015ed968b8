package com.welvitix.chemicalsample;

// SKELETON: generated placeholder, to be rewritten
public class Groupper {
    public Groupper(com.welvitix.chemicalsample.ChemicalSample a0) {
    }
    public java.util.List<String> getLog() {
        return null;
    }
    public boolean groupAtoms() {
        return false;
    }
    public boolean isCSModified() {
        return false;
    }
}
