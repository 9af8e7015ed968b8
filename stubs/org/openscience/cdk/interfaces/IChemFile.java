package org.openscience.cdk.interfaces;

// SKELETON: generated placeholder, to be rewritten
public interface IChemFile extends org.openscience.cdk.interfaces.IChemObject {
    void addChemSequence(org.openscience.cdk.interfaces.IChemSequence a0);
    org.openscience.cdk.interfaces.IChemObjectBuilder getBuilder();
}
