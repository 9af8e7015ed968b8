package com.welvitix.DatabaseBuilder;

// SKELETON: generated placeholder, to be rewritten
public class DatabaseBuilderWizard {
    public DatabaseBuilderWizard(java.awt.Frame a0) {
    }
    public void show() {

    }
}
