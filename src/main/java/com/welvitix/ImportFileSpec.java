package com.welvitix;

import java.io.File;

/**
 * ImportFileSpec - one file to import: the file, the type it is read as (null when its suffix tells it), the type it
 * becomes (null when it is taken as it is) and the project items the import makes.
 */
public class ImportFileSpec {

    /** How a set of files is imported. */
    public enum ImportType {
        CONVERT_TO_SIM_MAP, CSV_SMILES_TO_CIS, CSV_SMILES_TO_CSF, CSV_SMILES_TO_CSS, EXISTING_CSF, EXISTING_MAP,
        EXISTING_SPREADSHEET, IMPORT_WITH_CONVERSION_TO_CSF, MASSIVE_IMPORT_WITH_CONVERSION_TO_CSF, MD_SIM, SDF
    }

    private final File m_File;
    private final CACheFileType m_SourceType;
    private final CACheFileType m_TargetType;
    private final NewProjectItems m_Items;

    public ImportFileSpec(File file, CACheFileType targetType, NewProjectItems items) {
        this(file, null, targetType, items);
    }

    public ImportFileSpec(File file, CACheFileType sourceType, CACheFileType targetType, NewProjectItems items) {
        m_File = file;
        m_SourceType = sourceType;
        m_TargetType = targetType;
        m_Items = items;
    }

    public File getFile() {
        return m_File;
    }

    public CACheFileType getSourceType() {
        return m_SourceType;
    }

    public CACheFileType getTargetType() {
        return m_TargetType;
    }

    public NewProjectItems getItems() {
        return m_Items;
    }
}
