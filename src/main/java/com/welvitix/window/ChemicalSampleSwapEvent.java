package com.welvitix.window;

import com.welvitix.chemicalsample.ChemicalSample;

/**
 * ChemicalSampleSwapEvent - tells that a shared container now holds another sample (undo, redo); the event's sample
 * is the new one.
 */
public class ChemicalSampleSwapEvent extends ChemSampModifiedEvent {

    private static final long serialVersionUID = 1L;

    public ChemicalSampleSwapEvent(ChemicalSample sample) {
        super(sample);
    }
}
