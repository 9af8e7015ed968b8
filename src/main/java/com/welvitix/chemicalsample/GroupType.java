package com.welvitix.chemicalsample;

/**
 * GroupType - what a group of sample parts is: a selection the user made in order, or a molecule.
 */
public enum GroupType {
    ORDERED_SELECTION, MOLECULE;
}
