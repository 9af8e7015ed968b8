package com.welvitix.chemicalsample;

// SKELETON: generated placeholder, to be rewritten
public class Bonds {
    public com.welvitix.chemicalsample.datadictionary.PartRef getPartRef(int a0) {
        return null;
    }
    public int size() {
        return 0;
    }
    // --- agreed API (sample helper implements; dataio uses) ---
    /** Appends a bond of the order (1, 2, 3) between two atoms; returns its row. */
    public int add(com.welvitix.chemicalsample.datadictionary.PartRef atom1, com.welvitix.chemicalsample.datadictionary.PartRef atom2, int order) {
        return 0;
    }
    public com.welvitix.chemicalsample.datadictionary.PartRef getAtom1(int row) {
        return null;
    }
    public com.welvitix.chemicalsample.datadictionary.PartRef getAtom2(int row) {
        return null;
    }
    public int getOrder(int row) {
        return 0;
    }
}
