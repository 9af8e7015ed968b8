package com.welvitix.chemicalsample;

import java.io.Serializable;

/**
 * LAMMPSConditions - the run conditions of a LAMMPS molecular dynamics job (kept serialized in the .lco file).
 */
public class LAMMPSConditions implements Serializable {

    private static final long serialVersionUID = 1L;

    private final double m_Temperature;
    private final double m_TimeStep;
    private final int m_Steps;
    private final double m_BoxMargin;

    /** 300 K, 1 fs, 1000 steps, 5 A of box margin around the atoms. */
    public LAMMPSConditions() {
        m_Temperature = 300;
        m_TimeStep = 1;
        m_Steps = 1000;
        m_BoxMargin = 5;
    }

    /** Kelvin. */
    public double getTemperature() {
        return m_Temperature;
    }

    /** Femtoseconds. */
    public double getTimeStep() {
        return m_TimeStep;
    }

    public int getSteps() {
        return m_Steps;
    }

    /** Angstrom left free between the atoms and each face of the box. */
    public double getBoxMargin() {
        return m_BoxMargin;
    }
}
