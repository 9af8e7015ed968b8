package com.welvitix;

// SKELETON: generated placeholder, to be rewritten
public class CACheException extends Exception {
    public CACheException(String a0) {
    }
}
