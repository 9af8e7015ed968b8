package com.commonplatform.visualization;

// SKELETON: generated placeholder, to be rewritten
public class ChemicalSampleDisplayTypeSetter {
    public static void displayAsCylinders(com.welvitix.chemicalsample.ChemicalSample a0, com.welvitix.chemicalsample.datadictionary.PartRef a1) {

    }
}
