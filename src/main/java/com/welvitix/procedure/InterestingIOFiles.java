package com.welvitix.procedure;

// SKELETON: generated placeholder, to be rewritten
public class InterestingIOFiles {
    public static boolean shouldOpenAsText(com.welvitix.Edition a0, java.io.File a1) {
        return false;
    }
}
