package com.commonplatform.database;

import com.commonplatform.idatabase.IHitList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * HitList - the hits of a search of one database, saved as an XML file in the hit-list store: its label, the query
 * (with the database) and the record ids.
 */
public class HitList extends StoredXml {

    private final String m_Label;
    private final IHitList m_List;
    private final DatabaseQuery m_Query;
    private final Database m_Database;

    public HitList(String label, IHitList list, DatabaseQuery query, Database database) {
        m_Label = label;
        m_List = list;
        m_Query = query;
        m_Database = database;
    }

    /** Reads a saved hit list. */
    static HitList read(Element root, String path) {
        DatabaseQuery query = new DatabaseQuery((Element) root.getElementsByTagName("query").item(0));
        IHitList list = query.getDatabase().getEngine().makeHitList();
        NodeList hits = root.getElementsByTagName("hit");
        for (int i = 0; i < hits.getLength(); i++) {
            list.add(Long.valueOf(((Element) hits.item(i)).getAttribute("id")));
        }
        HitList hitList = new HitList(root.getAttribute("label"), list, query, query.getDatabase());
        hitList.setFilePath(path);
        return hitList;
    }

    public String getDisplayLabel() {
        return m_Label;
    }

    public Database getDatabase() {
        return m_Database;
    }

    public IHitList getList() {
        return m_List;
    }

    /** The hit at the position in the list (from 0). */
    public HitListItem getItem(long index) {
        return new HitListItem(this, m_List.getID((int) index));
    }

    @Override
    Element toXML() {
        Element root = DatabaseManager.newRoot("hitlist");
        root.setAttribute("label", m_Label);
        m_Query.write((Element) root.appendChild(root.getOwnerDocument().createElement("query")));
        for (int i = 0; i < m_List.size(); i++) {
            Element hit = (Element) root.appendChild(root.getOwnerDocument().createElement("hit"));
            hit.setAttribute("id", String.valueOf(m_List.getID(i)));
        }
        return root;
    }
}
