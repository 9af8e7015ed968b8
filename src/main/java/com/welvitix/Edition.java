package com.welvitix;

// SKELETON: generated placeholder, to be rewritten
public enum Edition {
    EU, JP;
}
