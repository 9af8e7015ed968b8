package com.welvitix.window;

import java.io.File;

/**
 * SpreadsheetModifiedEvent - tells that a spreadsheet document (its file, null while unsaved) is or is no longer
 * modified.
 */
public class SpreadsheetModifiedEvent {

    private final File m_DocumentPath;
    private final boolean m_Modified;

    public SpreadsheetModifiedEvent(File documentPath, boolean modified) {
        m_DocumentPath = documentPath;
        m_Modified = modified;
    }

    public File getDocumentPath() {
        return m_DocumentPath;
    }

    public boolean isModified() {
        return m_Modified;
    }
}
