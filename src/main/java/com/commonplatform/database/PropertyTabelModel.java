package com.commonplatform.database;

import com.commonplatform.idatabase.IDatabaseItem;
import com.commonplatform.idatabase.IPropertyList;

import javax.swing.table.AbstractTableModel;

/**
 * PropertyTabelModel - the table of a database's data fields: a row per field with the shown record's value.
 */
public class PropertyTabelModel extends AbstractTableModel {

    private static final long serialVersionUID = 1L;

    private final IPropertyList m_Properties;
    private IDatabaseItem m_Item;

    /** The fields of the list, or none for null. */
    public PropertyTabelModel(IPropertyList properties) {
        m_Properties = properties;
    }

    public void setFromItem(IDatabaseItem item) {
        m_Item = item;
        fireTableDataChanged();
    }

    @Override
    public int getRowCount() {
        return m_Properties == null ? 0 : m_Properties.size();
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public String getColumnName(int column) {
        return column == 0 ? "Property" : "Value";
    }

    @Override
    public Object getValueAt(int row, int column) {
        String name = m_Properties.getName(row);
        if (column == 0) {
            return name;
        }
        return m_Item == null ? "" : m_Item.getValue(name);
    }
}
