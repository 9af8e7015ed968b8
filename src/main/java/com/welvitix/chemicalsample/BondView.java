package com.welvitix.chemicalsample;

import com.welvitix.chemicalsample.datadictionary.DataDictionary;
import com.welvitix.chemicalsample.datadictionary.PartRef;

/**
 * BondView - the bond view table of a chemical sample: how each bond shows in each window.
 */
public class BondView extends PartViews {

    BondView() {
        super(DataDictionary.BONDVIEWID);
    }

    /** The bond's view in the window, made when there is none and create is set; null otherwise. */
    public PartRef getBondView(PartRef bond, PartRef window, boolean create) {
        return getView(bond, window, create);
    }
}
