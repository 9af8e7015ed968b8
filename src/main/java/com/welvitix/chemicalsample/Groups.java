package com.welvitix.chemicalsample;

// SKELETON: generated placeholder, to be rewritten
public class Groups {
    public java.util.List<com.welvitix.chemicalsample.datadictionary.PartRef> getGroupPartRefs(com.welvitix.chemicalsample.datadictionary.PartRef a0) {
        return null;
    }
    public com.welvitix.chemicalsample.GroupType getGroupType(com.welvitix.chemicalsample.datadictionary.PartRef a0) {
        return null;
    }
}
