package org.openscience.cdk.interfaces;

/**
 * Stands in for CDK 1.0's IChemSequence: a list of chem models.
 */
public interface IChemSequence extends IChemObject {
    void addChemModel(IChemModel chemModel);

    IChemModel getChemModel(int index);
}
