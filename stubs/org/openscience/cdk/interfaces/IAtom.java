package org.openscience.cdk.interfaces;

// SKELETON: generated placeholder, to be rewritten
public interface IAtom {
    void setFlag(int a0, boolean a1);
    void setFormalCharge(int a0);
    void setPoint2d(javax.vecmath.Point2d a0);
}
