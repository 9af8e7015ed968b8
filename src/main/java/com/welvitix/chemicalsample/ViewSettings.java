package com.welvitix.chemicalsample;

// SKELETON: generated placeholder, to be rewritten
public class ViewSettings {
    public enum ResetViewStyle {
        RESET;
    }
}
