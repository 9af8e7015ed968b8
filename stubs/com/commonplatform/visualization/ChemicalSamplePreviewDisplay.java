package com.commonplatform.visualization;

// SKELETON: generated placeholder, to be rewritten
public class ChemicalSamplePreviewDisplay {
    public ChemicalSamplePreviewDisplay(Object a0, Object a1, com.jogamp.opengl.GLCapabilities a2) {
    }
    public void fitInWindow(com.welvitix.chemicalsample.ViewSettings.ResetViewStyle a0, boolean a1) {

    }
    public java.awt.Component getGLCanvas() {
        return null;
    }
    public com.welvitix.chemicalsample.datadictionary.PartRef getWindowPartRef() {
        return null;
    }
    public void setChemicalSample(com.welvitix.chemicalsample.ChemicalSample a0, boolean a1) {

    }
}
