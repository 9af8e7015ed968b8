package com.welvitix.chemicalsample;

// SKELETON: generated placeholder, to be rewritten
public class SurfaceViews {
    public void setVisible(com.welvitix.chemicalsample.datadictionary.PartRef a0, boolean a1) {

    }
}
