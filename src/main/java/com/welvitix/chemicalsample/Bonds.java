package com.welvitix.chemicalsample;

import com.welvitix.chemicalsample.datadictionary.DataDictionary;
import com.welvitix.chemicalsample.datadictionary.PartRef;

import java.util.List;

/**
 * Bonds - the bond table of a chemical sample: the two atoms and the order (1, 2, 3). A bond goes with its atoms.
 */
public class Bonds extends SamplePart {

    Bonds() {
        super(DataDictionary.BONDSID, true);
    }

    /** Appends a bond of the order between two atoms. */
    public void add(PartRef atom1, PartRef atom2, int order) {
        add(null, List.of(atom1, atom2), order);
    }

    public PartRef getAtom1(int row) {
        return row(row).m_Refs.get(0);
    }

    public PartRef getAtom2(int row) {
        return row(row).m_Refs.get(1);
    }

    public int getOrder(int row) {
        return (int) row(row).m_Values[0];
    }
}
