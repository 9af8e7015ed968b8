package com.commonplatform.database;

import com.commonplatform.idatabase.IDatabaseItem;

/**
 * HitListItem - one hit of a hit list: the record id (its record number) in the database of its hit list.
 */
public class HitListItem {

    private final HitList m_HitList;
    private final Object m_ID;

    HitListItem(HitList hitList, Object id) {
        m_HitList = hitList;
        m_ID = id;
    }

    /** The hit list the hit was found in (for a merged list, the list it was merged from). */
    public HitList getHitList() {
        return m_HitList;
    }

    public Object getObjectID() {
        return m_ID;
    }

    /** The record, or null when its database or the record cannot be read. */
    public IDatabaseItem getItem() {
        try {
            m_HitList.getDatabase().open();
            return m_HitList.getDatabase().getEngine().getItem(((Number) m_ID).longValue());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The record's label, or its number when it cannot be read. */
    public String getDisplayLabel() {
        IDatabaseItem item = getItem();
        return item != null ? item.getLabel() : "Record " + m_ID;
    }

    /** The database and the record, as merged lists tell hits apart. */
    String getKey() {
        return m_HitList.getDatabase().getURL().toExternalForm() + "#" + m_ID;
    }
}
