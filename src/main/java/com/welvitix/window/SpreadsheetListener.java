package com.welvitix.window;

/**
 * SpreadsheetListener - is told when a spreadsheet window's document changes its modified state.
 */
public interface SpreadsheetListener {

    void spreadsheetChanged(SpreadsheetModifiedEvent event);
}
