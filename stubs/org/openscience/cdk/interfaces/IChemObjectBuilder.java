package org.openscience.cdk.interfaces;

// SKELETON: generated placeholder, to be rewritten
public interface IChemObjectBuilder {
    org.openscience.cdk.interfaces.IAtom newAtom(String a0);
    org.openscience.cdk.interfaces.IBond newBond(org.openscience.cdk.interfaces.IAtom a0, org.openscience.cdk.interfaces.IAtom a1, double a2, int a3);
    org.openscience.cdk.interfaces.IChemModel newChemModel();
    org.openscience.cdk.interfaces.IChemSequence newChemSequence();
    org.openscience.cdk.interfaces.IMolecule newMolecule();
    org.openscience.cdk.interfaces.IMoleculeSet newMoleculeSet();
}
