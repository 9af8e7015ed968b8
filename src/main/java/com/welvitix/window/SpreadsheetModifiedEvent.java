package com.welvitix.window;

// SKELETON: generated placeholder, to be rewritten
public class SpreadsheetModifiedEvent {
    public java.io.File getDocumentPath() {
        return null;
    }
    public boolean isModified() {
        return false;
    }
}
