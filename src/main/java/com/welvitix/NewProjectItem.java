package com.welvitix;

// SKELETON: generated placeholder, to be rewritten
public class NewProjectItem {
    public NewProjectItem(java.io.File a0, com.welvitix.DocumentType a1) {
    }
    public java.io.File getItemFile() {
        return null;
    }
    public com.welvitix.DocumentType getItemType() {
        return null;
    }
}
