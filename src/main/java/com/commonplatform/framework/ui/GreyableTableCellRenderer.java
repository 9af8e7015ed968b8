package com.commonplatform.framework.ui;

// SKELETON: generated placeholder, to be rewritten
public class GreyableTableCellRenderer {
    public static javax.swing.table.TableCellRenderer Instance() {
        return null;
    }
}
