package com.commonplatform.database;

// SKELETON: generated placeholder, to be rewritten
public class PropertyTabelModel extends javax.swing.table.AbstractTableModel {
    public PropertyTabelModel(com.commonplatform.idatabase.IPropertyList a0) {
    }
    public void setFromItem(com.commonplatform.idatabase.IDatabaseItem a0) {

    }
    public int getRowCount() {
        return 0;
    }
    public int getColumnCount() {
        return 0;
    }
    public Object getValueAt(int a0, int a1) {
        return null;
    }
}
