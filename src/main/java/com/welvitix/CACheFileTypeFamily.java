package com.welvitix;

// SKELETON: generated placeholder, to be rewritten
public enum CACheFileTypeFamily {
    SDF;
    public boolean isMember(String a0) {
        return false;
    }
}
