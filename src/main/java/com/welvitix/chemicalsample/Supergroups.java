package com.welvitix.chemicalsample;

// SKELETON: generated placeholder, to be rewritten
public class Supergroups {
    public java.util.List<com.welvitix.chemicalsample.datadictionary.PartRef> getMembers(com.welvitix.chemicalsample.datadictionary.PartRef a0) {
        return null;
    }
}
