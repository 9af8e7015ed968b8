package com.welvitix.chemicalsample;

/**
 * ChemicalSampleChangeListener - is told of the changes of the chemical samples it was added to.
 */
public interface ChemicalSampleChangeListener {

    void sampleChange(ChemicalSampleChangeEvent event);
}
