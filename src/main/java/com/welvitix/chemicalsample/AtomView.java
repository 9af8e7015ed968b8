package com.welvitix.chemicalsample;

import com.welvitix.chemicalsample.datadictionary.DataDictionary;
import com.welvitix.chemicalsample.datadictionary.PartRef;

/**
 * AtomView - the atom view table of a chemical sample: how each atom shows in each window.
 */
public class AtomView extends PartViews {

    AtomView() {
        super(DataDictionary.ATOMVIEWID);
    }

    /** The atom's view in the window, made when there is none and create is set; null otherwise. */
    public PartRef getAtomView(PartRef atom, PartRef window, boolean create) {
        return getView(atom, window, create);
    }
}
