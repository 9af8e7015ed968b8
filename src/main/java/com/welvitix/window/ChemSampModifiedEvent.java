package com.welvitix.window;

import com.welvitix.chemicalsample.ChemicalSample;

import java.util.EventObject;

/**
 * ChemSampModifiedEvent - tells the listeners of a sample window's shared container that its sample changed.
 */
public class ChemSampModifiedEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    public ChemSampModifiedEvent(ChemicalSample sample) {
        super(sample);
    }

    public ChemicalSample getChemicalSample() {
        return (ChemicalSample) getSource();
    }
}
