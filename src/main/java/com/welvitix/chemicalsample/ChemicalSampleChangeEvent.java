package com.welvitix.chemicalsample;

// SKELETON: generated placeholder, to be rewritten
public class ChemicalSampleChangeEvent {
    public Object getNewValue() {
        return null;
    }
    public String getPropertyName() {
        return null;
    }
    public com.welvitix.chemicalsample.ChemicalSample getSource() {
        return null;
    }
}
