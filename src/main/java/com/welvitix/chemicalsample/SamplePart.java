package com.welvitix.chemicalsample;

// SKELETON: generated placeholder, to be rewritten
public class SamplePart {
    public void selectPart(com.welvitix.chemicalsample.datadictionary.PartRef a0, int a1) {

    }
}
