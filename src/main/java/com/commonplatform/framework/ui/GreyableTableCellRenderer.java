/*
 * Draws each cell with the default text rendering, then greys it out while its table is disabled.
 */
package com.commonplatform.framework.ui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Renders table cells as text that is greyed out while the table is disabled.
 */
public class GreyableTableCellRenderer extends DefaultTableCellRenderer {
    private static final long serialVersionUID = 1L;
    /**
     * One instance serves every table. This works because each call resets the label's text,
     * colours and enabled state before returning it.
     */
    private static final GreyableTableCellRenderer m_Instance = new GreyableTableCellRenderer();

    public static TableCellRenderer Instance() {
        return m_Instance;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        setEnabled(table.isEnabled());
        return this;
    }
}
