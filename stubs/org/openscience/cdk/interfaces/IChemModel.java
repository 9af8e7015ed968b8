package org.openscience.cdk.interfaces;

// SKELETON: generated placeholder, to be rewritten
public interface IChemModel {
    void setMoleculeSet(org.openscience.cdk.interfaces.IMoleculeSet a0);
}
