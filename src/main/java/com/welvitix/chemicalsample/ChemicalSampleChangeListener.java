package com.welvitix.chemicalsample;

// SKELETON: generated placeholder, to be rewritten
public interface ChemicalSampleChangeListener {
    void sampleChange(com.welvitix.chemicalsample.ChemicalSampleChangeEvent a0);
}
