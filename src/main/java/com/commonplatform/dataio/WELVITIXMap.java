package com.commonplatform.dataio;

// SKELETON: generated placeholder, to be rewritten
public class WELVITIXMap implements com.welvitix.chemicalsample.IMap {
    public WELVITIXMap(java.io.File a0) {
    }
}
