package com.welvitix.chemicalsample;

import java.beans.PropertyChangeEvent;

/**
 * ChemicalSampleChangeEvent - tells that a chemical sample changed: the property ("SAMPLE_MODIFIED" with the new
 * modified state, "TABLES_CHANGED", "VERTICES_NEEDED") with its old and new value.
 */
public class ChemicalSampleChangeEvent extends PropertyChangeEvent {

    private static final long serialVersionUID = 1L;

    public ChemicalSampleChangeEvent(ChemicalSample sample, String propertyName, Object oldValue, Object newValue) {
        super(sample, propertyName, oldValue, newValue);
    }

    @Override
    public ChemicalSample getSource() {
        return (ChemicalSample) super.getSource();
    }
}
