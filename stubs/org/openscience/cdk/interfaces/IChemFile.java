package org.openscience.cdk.interfaces;

/**
 * Stands in for CDK 1.0's IChemFile: what a reader fills, a list of chem sequences.
 */
public interface IChemFile extends IChemObject {
    void addChemSequence(IChemSequence chemSequence);

    IChemSequence getChemSequence(int index);

    int getChemSequenceCount();
}
