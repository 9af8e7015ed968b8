package org.openscience.cdk.interfaces;

/**
 * Stands in for CDK 1.0's IBond: two atoms and a bond order (1.5 for aromatic).
 */
public interface IBond extends IChemObject {
    /** @return the first (0) or second (1) atom */
    IAtom getAtom(int position);

    double getOrder();
}
