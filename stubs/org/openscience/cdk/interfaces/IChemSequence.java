package org.openscience.cdk.interfaces;

// SKELETON: generated placeholder, to be rewritten
public interface IChemSequence {
    void addChemModel(org.openscience.cdk.interfaces.IChemModel a0);
}
