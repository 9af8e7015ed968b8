package com.welvitix.chemicalsample;

/**
 * SelFlag - the selection flags a sample's rows carry, each one bit.
 */
public enum SelFlag {
    TSELECT1;

    /** The flag's bit. */
    public int getSelFlag() {
        return 1 << ordinal();
    }
}
