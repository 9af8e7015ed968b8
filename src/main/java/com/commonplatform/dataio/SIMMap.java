package com.commonplatform.dataio;

// SKELETON: generated placeholder, to be rewritten
public class SIMMap implements com.welvitix.chemicalsample.IMap {
    public SIMMap(java.io.File a0) {
    }
}
