package org.openscience.cdk.interfaces;

import javax.vecmath.Point2d;

/**
 * Stands in for CDK 1.0's IAtom: an element symbol, a formal charge and a 2D position.
 */
public interface IAtom extends IChemObject {
    String getSymbol();

    int getFormalCharge();

    void setFormalCharge(int charge);

    Point2d getPoint2d();

    void setPoint2d(Point2d point);
}
