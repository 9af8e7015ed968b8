package org.openscience.cdk.interfaces;

/**
 * Stands in for CDK 1.0's IChemObjectBuilder: the factory of atoms, bonds, molecules, sets, models and sequences.
 */
public interface IChemObjectBuilder {
    IAtom newAtom(String symbol);

    IBond newBond(IAtom atom1, IAtom atom2, double order, int stereo);

    IChemModel newChemModel();

    IChemSequence newChemSequence();

    IMolecule newMolecule();

    IMoleculeSet newMoleculeSet();
}
