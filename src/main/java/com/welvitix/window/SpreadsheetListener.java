package com.welvitix.window;

// SKELETON: generated placeholder, to be rewritten
public interface SpreadsheetListener {
    void spreadsheetChanged(com.welvitix.window.SpreadsheetModifiedEvent a0);
}
