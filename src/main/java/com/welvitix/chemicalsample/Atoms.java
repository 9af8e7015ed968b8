package com.welvitix.chemicalsample;

import com.welvitix.chemicalsample.datadictionary.DataDictionary;

import java.util.List;

/**
 * Atoms - the atom table of a chemical sample: element, x, y, z (Angstrom), formal charge and the partial charge MD
 * engines use (NaN while unset).
 */
public class Atoms extends SamplePart {

    private static final int X = 0, Y = 1, Z = 2, FORMAL_CHARGE = 3, MD_CHARGE = 4;

    Atoms() {
        super(DataDictionary.ATOMSID, false);
    }

    /** Appends an atom; returns its row. */
    public int add(String element, double x, double y, double z, int formalCharge) {
        add(element, List.of(), x, y, z, formalCharge, Double.NaN);
        return size() - 1;
    }

    public String getElement(int row) {
        return row(row).m_Text;
    }

    public double getX(int row) {
        return row(row).m_Values[X];
    }

    public double getY(int row) {
        return row(row).m_Values[Y];
    }

    public double getZ(int row) {
        return row(row).m_Values[Z];
    }

    public void setXYZ(int row, double x, double y, double z) {
        double[] values = row(row).m_Values;
        values[X] = x;
        values[Y] = y;
        values[Z] = z;
    }

    public int getFormalCharge(int row) {
        return (int) row(row).m_Values[FORMAL_CHARGE];
    }

    /** The partial charge used by MD engines; NaN while unset. */
    public double getMDCharge(int row) {
        return row(row).m_Values[MD_CHARGE];
    }

    /** Gives each atom without an MD charge its formal charge; returns whether any atom got one. */
    public boolean setMDCharge() {
        boolean changed = false;
        for (int i = 0; i < size(); i++) {
            double[] values = row(i).m_Values;
            if (Double.isNaN(values[MD_CHARGE])) {
                values[MD_CHARGE] = values[FORMAL_CHARGE];
                changed = true;
            }
        }
        return changed;
    }
}
