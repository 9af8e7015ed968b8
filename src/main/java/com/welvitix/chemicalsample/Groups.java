package com.welvitix.chemicalsample;

// SKELETON: generated placeholder, to be rewritten
public class Groups {
    public java.util.List<com.welvitix.chemicalsample.datadictionary.PartRef> getGroupPartRefs(com.welvitix.chemicalsample.datadictionary.PartRef a0) {
        return null;
    }
    public com.welvitix.chemicalsample.GroupType getGroupType(com.welvitix.chemicalsample.datadictionary.PartRef a0) {
        return null;
    }
    // --- agreed API (sample helper implements; dataio uses) ---
    /** Adds a group of the type and name holding the members (atom PartRefs); returns the group's PartRef. */
    public com.welvitix.chemicalsample.datadictionary.PartRef add(com.welvitix.chemicalsample.GroupType type, String name, java.util.List<com.welvitix.chemicalsample.datadictionary.PartRef> members) {
        return null;
    }
    public int size() {
        return 0;
    }
    public com.welvitix.chemicalsample.datadictionary.PartRef getPartRef(int row) {
        return null;
    }
    public String getName(com.welvitix.chemicalsample.datadictionary.PartRef group) {
        return null;
    }
}
