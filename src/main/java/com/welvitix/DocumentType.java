package com.welvitix;

/**
 * DocumentType - the kind of document a project item holds when its file suffix does not tell it.
 */
public enum DocumentType {
    /** a chemical sample built as a cell (periodic model) */
    CELL,
    /** a molecular dynamics result map or simulation */
    MD_MAP,
    /** a chemical sample of molecules */
    MOLECULE,
    /** a spreadsheet */
    SPREADSHEET
}
