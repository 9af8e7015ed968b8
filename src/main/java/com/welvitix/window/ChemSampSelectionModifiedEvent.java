package com.welvitix.window;

import com.welvitix.chemicalsample.ChemicalSample;

/**
 * ChemSampSelectionModifiedEvent - tells that the selection in a sample window changed.
 */
public class ChemSampSelectionModifiedEvent extends ChemSampModifiedEvent {

    private static final long serialVersionUID = 1L;

    public ChemSampSelectionModifiedEvent(ChemicalSample sample) {
        super(sample);
    }
}
