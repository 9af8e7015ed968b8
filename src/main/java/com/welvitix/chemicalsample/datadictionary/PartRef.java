package com.welvitix.chemicalsample.datadictionary;

// SKELETON: generated placeholder, to be rewritten
public class PartRef {
    public boolean isTable(int a0) {
        return false;
    }
}
