package com.commonplatform.dataio.Project;

// SKELETON: generated placeholder, to be rewritten
public class ChemicalSpreadsheetItem extends com.commonplatform.dataio.Project.ProjectItem {
    public ChemicalSpreadsheetItem() { super((String) null); }
    public void duplicateReferencedFiles() {

    }
}
