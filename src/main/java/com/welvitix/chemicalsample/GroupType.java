package com.welvitix.chemicalsample;

// SKELETON: generated placeholder, to be rewritten
public enum GroupType {
    ORDERED_SELECTION, MOLECULE;
}
