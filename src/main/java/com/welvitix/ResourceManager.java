package com.welvitix;

// SKELETON: generated placeholder, to be rewritten
public class ResourceManager {
    public static String getResource(String a0) {
        return null;
    }
}
