package com.welvitix.chemicalsample;

// SKELETON: generated placeholder, to be rewritten
public enum SelFlag {
    TSELECT1;
    public int getSelFlag() {
        return 0;
    }
}
