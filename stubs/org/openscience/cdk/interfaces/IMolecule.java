package org.openscience.cdk.interfaces;

// SKELETON: generated placeholder, to be rewritten
public interface IMolecule {
    void addAtom(org.openscience.cdk.interfaces.IAtom a0);
    void addBond(org.openscience.cdk.interfaces.IBond a0);
    org.openscience.cdk.interfaces.IAtom getAtom(int a0);
    org.openscience.cdk.interfaces.IChemObjectBuilder getBuilder();
}
