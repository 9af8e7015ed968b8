package com.welvitix.chemicalsample;

// SKELETON: generated placeholder, to be rewritten
public class LAMMPSConditions {
    public LAMMPSConditions() {
    }
}
