package com.welvitix.chemicalsample;

// SKELETON: generated placeholder, to be rewritten
public class LAMMPSRestart {
    public LAMMPSRestart(String a0) {
    }
}
