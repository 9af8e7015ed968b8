package com.commonplatform.dataio;

// SKELETON: generated placeholder, to be rewritten
public class LAMMPSbdl2ldt {
    public LAMMPSbdl2ldt(java.io.File a0) {
    }
    public void createFullLAMMPSInput(com.welvitix.chemicalsample.ChemicalSample a0, com.welvitix.chemicalsample.LAMMPSConditions a1, com.welvitix.chemicalsample.LAMMPSPotential a2, String a3) {

    }
    public String getErrorMessage() {
        return null;
    }
}
