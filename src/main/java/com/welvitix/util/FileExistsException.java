package com.welvitix.util;

// SKELETON: generated placeholder, to be rewritten
public class FileExistsException extends java.io.IOException {
    public java.io.File getFile() {
        return null;
    }
}
