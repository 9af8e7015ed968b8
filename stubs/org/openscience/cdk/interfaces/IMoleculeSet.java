package org.openscience.cdk.interfaces;

/**
 * Stands in for CDK 1.0's IMoleculeSet: a list of molecules.
 */
public interface IMoleculeSet extends IChemObject {
    void addMolecule(IMolecule molecule);

    IMolecule getMolecule(int index);

    int getMoleculeCount();
}
