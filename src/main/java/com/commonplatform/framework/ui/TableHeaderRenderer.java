/*
 * A single privately built renderer that centres its text and takes a bold font, the background
 * and the border from the table's header.
 */
package com.commonplatform.framework.ui;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Renders a table's column headers: centred bold titles with the look of the table header.
 */
public class TableHeaderRenderer extends DefaultTableCellRenderer {
    private static final long serialVersionUID = 1L;
    private static final TableHeaderRenderer m_Instance = new TableHeaderRenderer();

    public static TableCellRenderer Instance() {
        return m_Instance;
    }

    private TableHeaderRenderer() {
        setHorizontalAlignment(JLabel.CENTER);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        // Selection and focus are passed as false, so header cells never take the table's
        // selection or focus colours.
        super.getTableCellRendererComponent(table, value, false, false, row, column);
        // The font and background are read from the table on each call, so the one instance fits
        // any table's header.
        setFont(table.getTableHeader().getFont().deriveFont(Font.BOLD));
        setBackground(table.getTableHeader().getBackground());
        setBorder(UIManager.getBorder("TableHeader.cellBorder"));
        return this;
    }
}
