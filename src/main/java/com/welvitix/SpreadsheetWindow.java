package com.welvitix;

import com.welvitix.window.SpreadsheetListener;
import com.welvitix.window.SpreadsheetModifiedEvent;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

/**
 * SpreadsheetWindow - a document window showing a spreadsheet (.css, .cis) as a table: its first line names the
 * columns, each further line is a row, cells are separated by tabs (or commas when the first line has no tab).
 * Edits and saves tell the spreadsheet listener whether the sheet has unsaved changes.
 */
public class SpreadsheetWindow extends DocumentWindow implements TableModelListener {

    private static final long serialVersionUID = 1L;

    private DefaultTableModel m_Model = new DefaultTableModel();
    private SpreadsheetListener m_Listener;
    private String m_Separator;
    private boolean m_Modified;

    public SpreadsheetWindow(File file, SpreadsheetListener listener) throws IOException {
        super(file);
        m_Listener = listener;
        List<String> lines = Files.readAllLines(file.toPath());
        String header = lines.isEmpty() ? "" : lines.get(0);
        m_Separator = header.contains("\t") ? "\t" : ",";
        m_Model.setColumnIdentifiers(header.split(m_Separator, -1));
        for (String line : lines.subList(Math.min(1, lines.size()), lines.size())) {
            m_Model.addRow(line.split(m_Separator, -1));
        }
        m_Model.addTableModelListener(this);
        add(new JScrollPane(new JTable(m_Model)));
    }

    @Override
    public boolean isModified() {
        return m_Modified;
    }

    @Override
    public void save() throws IOException {
        List<String> lines = new ArrayList<>();
        List<String> header = new ArrayList<>();
        for (int column = 0; column < m_Model.getColumnCount(); column++) {
            header.add(m_Model.getColumnName(column));
        }
        lines.add(String.join(m_Separator, header));
        for (Vector<?> row : m_Model.getDataVector()) {
            List<String> cells = new ArrayList<>();
            for (Object cell : row) {
                cells.add(cell == null ? "" : cell.toString());
            }
            lines.add(String.join(m_Separator, cells));
        }
        Files.write(m_File.toPath(), lines);
        setModified(false);
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        setModified(true);
    }

    private void setModified(boolean modified) {
        m_Modified = modified;
        updateTitle();
        m_Listener.spreadsheetChanged(new SpreadsheetModifiedEvent(m_File, modified));
    }
}
