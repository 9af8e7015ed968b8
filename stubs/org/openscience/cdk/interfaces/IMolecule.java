package org.openscience.cdk.interfaces;

/**
 * Stands in for CDK 1.0's IMolecule: ordered lists of atoms and bonds.
 */
public interface IMolecule extends IChemObject {
    void addAtom(IAtom atom);

    IAtom getAtom(int index);

    int getAtomCount();

    void addBond(IBond bond);

    IBond getBond(int index);

    int getBondCount();
}
