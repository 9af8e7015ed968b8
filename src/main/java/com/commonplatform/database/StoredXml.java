package com.commonplatform.database;

import org.w3c.dom.Element;

/**
 * StoredXml - a query, hit list or merged hit list kept as an XML file in its store.
 */
public abstract class StoredXml {

    private String m_FilePath;

    public String getFilePath() {
        return m_FilePath;
    }

    void setFilePath(String path) {
        m_FilePath = path;
    }

    /** Saves to the file, which becomes its file; false when it could not. */
    public boolean save(String path) {
        m_FilePath = path;
        return save();
    }

    /** Writes it to its file; false when it could not. */
    public boolean save() {
        return DatabaseManager.write(toXML(), m_FilePath);
    }

    /** It as the root element of a new XML document. */
    abstract Element toXML();
}
