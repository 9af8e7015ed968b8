package org.openscience.cdk.interfaces;

// SKELETON: generated placeholder, to be rewritten
public interface IMoleculeSet {
    void addMolecule(org.openscience.cdk.interfaces.IMolecule a0);
}
