package com.commonplatform.database;

import com.commonplatform.idatabase.IQuery;
import com.commonplatform.idatabase.IQueryItem;
import com.commonplatform.idatabase.QueryItemList;

import java.io.File;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * DatabaseQuery - a query of a database, saved as an XML file in the query store: the database and the query's
 * field ranges and maximum number of hits.
 */
public class DatabaseQuery extends StoredXml {

    private final Database m_Database;
    private IQuery m_Query;

    public DatabaseQuery(IQuery query, Database database) {
        m_Query = query;
        m_Database = database;
    }

    /** Reads a query from its element (a saved query, or the query of a saved hit list). */
    DatabaseQuery(Element element) {
        m_Database = DatabaseManager.readDatabase(element);
        QueryItemList items = new QueryItemList();
        NodeList nodes = element.getElementsByTagName("item");
        for (int i = 0; i < nodes.getLength(); i++) {
            Element item = (Element) nodes.item(i);
            items.add(item.getAttribute("name"), item.getAttribute("min"), item.getAttribute("max"));
        }
        m_Query = m_Database.getEngine().makeQuery(items, Integer.parseInt(element.getAttribute("maxHits")));
    }

    /** Reads a saved query file. */
    public static DatabaseQuery load(String path) {
        DatabaseQuery query = new DatabaseQuery(DatabaseManager.read(new File(path)));
        query.setFilePath(path);
        return query;
    }

    public Database getDatabase() {
        return m_Database;
    }

    public IQuery getQuery() {
        return m_Query;
    }

    public void modifyQuery(IQuery query) {
        m_Query = query;
    }

    /** The database and the field ranges, e.g. "demo: MW 100 - 200". */
    public String getDisplayLabel() {
        StringBuilder label = new StringBuilder(m_Database.getDisplayName()).append(':');
        QueryItemList items = m_Query.getQueryItems();
        for (int i = 0; i < items.size(); i++) {
            IQueryItem item = items.getAt(i);
            label.append(i == 0 ? " " : ", ").append(item.getName()).append(' ').append(item.getMinimumValue())
                .append(" - ").append(item.getMaximumValue());
        }
        return label.toString();
    }

    @Override
    Element toXML() {
        Element root = DatabaseManager.newRoot("query");
        write(root);
        return root;
    }

    /** Writes the database and the query's fields on the element. */
    void write(Element element) {
        DatabaseManager.writeDatabase(element, m_Database);
        element.setAttribute("maxHits", String.valueOf(m_Query.getMaxHits()));
        QueryItemList items = m_Query.getQueryItems();
        for (int i = 0; i < items.size(); i++) {
            Element item = (Element) element.appendChild(element.getOwnerDocument().createElement("item"));
            item.setAttribute("name", items.getAt(i).getName());
            item.setAttribute("min", String.valueOf(items.getAt(i).getMinimumValue()));
            item.setAttribute("max", String.valueOf(items.getAt(i).getMaximumValue()));
        }
    }
}
