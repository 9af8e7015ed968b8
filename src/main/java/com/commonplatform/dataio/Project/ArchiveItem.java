package com.commonplatform.dataio.Project;

import java.util.Date;

/**
 * ArchiveItem - one entry of an archived project (.spa): its name, type and modified date.
 */
public class ArchiveItem {

    private final String m_Name;
    private final String m_Type;
    private final Date m_ModifiedDate;

    ArchiveItem(String name, String type, Date modifiedDate) {
        m_Name = name;
        m_Type = type;
        m_ModifiedDate = modifiedDate;
    }

    public Object getModifiedDate() {
        return m_ModifiedDate;
    }

    public Object getName() {
        return m_Name;
    }

    public Object getType() {
        return m_Type;
    }
}
