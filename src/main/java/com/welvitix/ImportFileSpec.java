package com.welvitix;

// SKELETON: generated placeholder, to be rewritten
public class ImportFileSpec {
    public ImportFileSpec(java.io.File a0, com.welvitix.CACheFileType a1, com.welvitix.NewProjectItems a2) {
    }
    public ImportFileSpec(java.io.File a0, com.welvitix.CACheFileType a1, com.welvitix.CACheFileType a2, com.welvitix.NewProjectItems a3) {
    }
    public enum ImportType {
        CONVERT_TO_SIM_MAP, CSV_SMILES_TO_CIS, CSV_SMILES_TO_CSF, CSV_SMILES_TO_CSS, EXISTING_CSF, EXISTING_MAP, EXISTING_SPREADSHEET, IMPORT_WITH_CONVERSION_TO_CSF, MASSIVE_IMPORT_WITH_CONVERSION_TO_CSF, MD_SIM, SDF;
    }
}
