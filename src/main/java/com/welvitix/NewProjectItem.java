package com.welvitix;

import java.io.File;

/**
 * NewProjectItem - a file to be added to a project, with its document type (null when its suffix tells it).
 */
public class NewProjectItem {

    private final File m_ItemFile;
    private final DocumentType m_ItemType;

    public NewProjectItem(File itemFile, DocumentType itemType) {
        m_ItemFile = itemFile;
        m_ItemType = itemType;
    }

    public File getItemFile() {
        return m_ItemFile;
    }

    public DocumentType getItemType() {
        return m_ItemType;
    }
}
