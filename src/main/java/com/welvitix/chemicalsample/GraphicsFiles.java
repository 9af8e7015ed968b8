package com.welvitix.chemicalsample;

// SKELETON: generated placeholder, to be rewritten
public class GraphicsFiles {
    public String getOrMakeSurfacePath(com.welvitix.chemicalsample.datadictionary.PartRef a0) {
        return null;
    }
    public com.welvitix.chemicalsample.datadictionary.PartRef getSurfaceView(com.welvitix.chemicalsample.datadictionary.PartRef a0, com.welvitix.chemicalsample.datadictionary.PartRef a1) {
        return null;
    }
    public boolean matchSurfacePaths() {
        return false;
    }
}
