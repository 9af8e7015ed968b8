package org.openscience.cdk;

// SKELETON: generated placeholder, to be rewritten
public class ChemFile implements org.openscience.cdk.interfaces.IChemFile {
    public void addChemSequence(org.openscience.cdk.interfaces.IChemSequence a0) {
    }
    public org.openscience.cdk.interfaces.IChemObjectBuilder getBuilder() {
        return null;
    }
}
