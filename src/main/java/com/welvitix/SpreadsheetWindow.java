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
 * columns, each further line is a row, cells are separated by tabs (or commas when the first line has no tab); a cell
 * holding the separator or starting with a quote is written in quotes, its quotes doubled.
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
        // An empty file gives one column with an empty name and no rows, with the comma separator.
        String header = lines.isEmpty() ? "" : lines.get(0);
        // The separator is decided once, from the header, and save() writes with it again.
        m_Separator = header.contains("\t") ? "\t" : ",";
        m_Model.setColumnIdentifiers(splitCells(header, m_Separator).toArray());
        // Math.min keeps subList(1, 0) from throwing on an empty file.
        for (String line : lines.subList(Math.min(1, lines.size()), lines.size())) {
            m_Model.addRow(splitCells(line, m_Separator).toArray());
        }
        // Added only after loading, so filling the rows does not mark the sheet modified.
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
        lines.add(joinCells(header, m_Separator));
        for (Vector<?> row : m_Model.getDataVector()) {
            List<String> cells = new ArrayList<>();
            for (Object cell : row) {
                // Empty (null) cells are written as empty strings.
                cells.add(cell == null ? "" : cell.toString());
            }
            lines.add(joinCells(cells, m_Separator));
        }
        Files.write(m_File.toPath(), lines);
        // Cleared only after the write succeeded; a failed write throws first and leaves the sheet
        // modified.
        setModified(false);
    }

    /** The line of the cells, each holding the separator or starting with a quote written in quotes. */
    public static String joinCells(List<String> cells, String separator) {
        List<String> written = new ArrayList<>();
        for (String cell : cells) {
            // A quote inside a cell alone needs no quoting, because splitCells only opens quotes
            // at a cell's start. A cell "x is written as """x".
            boolean quote = cell.contains(separator) || cell.startsWith("\"");
            written.add(quote ? "\"" + cell.replace("\"", "\"\"") + "\"" : cell);
        }
        return String.join(separator, written);
    }

    /** The cells of a line that joinCells wrote. */
    public static List<String> splitCells(String line, String separator) {
        List<String> cells = new ArrayList<>();
        StringBuilder cell = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            // Inside quotes a doubled quote stands for one quote.
            if (quoted && c == '"' && line.startsWith("\"", i + 1)) {
                cell.append(c);
                i++;
            } else if (c == '"' && (quoted || cell.length() == 0)) {
                quoted = !quoted;
            } else if (!quoted && line.startsWith(separator, i)) {
                cells.add(cell.toString());
                cell.setLength(0);
            } else {
                cell.append(c);
            }
        }
        // The last cell is always added: n separators give n+1 cells, and an empty line gives one
        // empty cell.
        cells.add(cell.toString());
        return cells;
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        // Every model change counts as an edit.
        setModified(true);
    }

    private void setModified(boolean modified) {
        m_Modified = modified;
        updateTitle();
        // The listener hears every change, even when the flag was already set.
        m_Listener.spreadsheetChanged(new SpreadsheetModifiedEvent(m_File, modified));
    }
}
