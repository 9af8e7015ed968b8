package org.openscience.cdk.config;

// SKELETON: generated placeholder, to be rewritten
public class IsotopeFactory {
    public static org.openscience.cdk.config.IsotopeFactory getInstance(org.openscience.cdk.interfaces.IChemObjectBuilder a0) {
        return null;
    }
    public org.openscience.cdk.interfaces.IAtom configure(org.openscience.cdk.interfaces.IAtom a0) {
        return null;
    }
    public boolean isElement(String a0) {
        return false;
    }
}
