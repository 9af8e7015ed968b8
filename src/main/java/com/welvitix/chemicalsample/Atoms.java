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
    // --- agreed API (sample helper implements; dataio uses) ---
    /** Appends an atom; returns its row. */
    public int add(String element, double x, double y, double z, int formalCharge) {
        return 0;
    }
    /** The row of the atom, or -1. */
    public int getRow(com.welvitix.chemicalsample.datadictionary.PartRef atom) {
        return -1;
    }
    public String getElement(int row) {
        return null;
    }
    public double getX(int row) {
        return 0;
    }
    public double getY(int row) {
        return 0;
    }
    public double getZ(int row) {
        return 0;
    }
    public void setXYZ(int row, double x, double y, double z) {
    }
    public int getFormalCharge(int row) {
        return 0;
    }
    /** The partial charge used by MD engines (setMDCharge fills it from the formal charges where unset). */
    public double getMDCharge(int row) {
        return 0;
    }
}
