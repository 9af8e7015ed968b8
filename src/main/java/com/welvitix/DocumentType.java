package com.welvitix;

// SKELETON: generated placeholder, to be rewritten
public enum DocumentType {
    CELL, MD_MAP, MOLECULE, SPREADSHEET;
}
