package org.openscience.cdk.interfaces;

/**
 * Stands in for CDK 1.0's IChemModel: one model holding a set of molecules.
 */
public interface IChemModel extends IChemObject {
    IMoleculeSet getMoleculeSet();

    void setMoleculeSet(IMoleculeSet moleculeSet);
}
