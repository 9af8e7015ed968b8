package org.openscience.cdk.interfaces;

/**
 * Stands in for CDK 1.0's IChemObject: the common part of every chemistry object (its builder and its flags).
 */
public interface IChemObject {
    /** The aromaticity flag (CDK 1.0's CDKConstants.ISAROMATIC), which JChemPaintViewer sets on aromatic bonds and their atoms. */
    int ISAROMATIC = 5;

    IChemObjectBuilder getBuilder();

    void setFlag(int flag, boolean value);

    boolean getFlag(int flag);
}
