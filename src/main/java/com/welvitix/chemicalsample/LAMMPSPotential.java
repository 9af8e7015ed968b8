package com.welvitix.chemicalsample;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * LAMMPSPotential - the force field of a LAMMPS job (kept serialized in the .lpo file): per element the mass and the
 * Lennard-Jones pair coefficients, and one harmonic bond coefficient pair for all bonds.
 */
public class LAMMPSPotential implements Serializable {

    private static final long serialVersionUID = 1L;

    /** element -> {mass, epsilon, sigma} */
    private final Map<String, double[]> m_Elements = new HashMap<>();
    private double m_BondK;
    private double m_BondR0;

    /** Mass in g/mol, epsilon in kcal/mol, sigma in Angstrom. */
    public void setElement(String element, double mass, double epsilon, double sigma) {
        m_Elements.put(element, new double[] {mass, epsilon, sigma});
    }

    /** K in kcal/mol/A^2, r0 in Angstrom. */
    public void setBond(double k, double r0) {
        m_BondK = k;
        m_BondR0 = r0;
    }

    /** NaN when the element has no coefficients. */
    public double getMass(String element) {
        return get(element, 0);
    }

    public double getEpsilon(String element) {
        return get(element, 1);
    }

    public double getSigma(String element) {
        return get(element, 2);
    }

    public double getBondK() {
        return m_BondK;
    }

    public double getBondR0() {
        return m_BondR0;
    }

    private double get(String element, int column) {
        double[] values = m_Elements.get(element);
        return values == null ? Double.NaN : values[column];
    }
}
