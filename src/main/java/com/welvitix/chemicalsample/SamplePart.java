package com.welvitix.chemicalsample;

import com.welvitix.chemicalsample.datadictionary.DataDictionary;
import com.welvitix.chemicalsample.datadictionary.PartRef;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * SamplePart - one table of a chemical sample: a list of rows, each named by a PartRef (this table's id and a row id
 * that stays with the row). A row holds a text, numbers and references to rows of other tables; the subclasses give
 * them their meaning. In a dependent table (bonds, views) a row goes when a row it refers to goes; in the others
 * (groups) only the reference goes.
 */
public class SamplePart {

    /** One row of a table. */
    static final class Row {
        final int m_Id;
        int m_Flags;
        String m_Text;
        final double[] m_Values;
        final List<PartRef> m_Refs;

        Row(int id, String text, List<PartRef> refs, double[] values) {
            m_Id = id;
            m_Text = text;
            m_Refs = new ArrayList<>(refs);
            m_Values = values;
        }

        Row copy() {
            Row copy = new Row(m_Id, m_Text, m_Refs, m_Values.clone());
            copy.m_Flags = m_Flags;
            return copy;
        }
    }

    private final int m_TableId;
    private final boolean m_Dependent;
    private final List<Row> m_Rows = new ArrayList<>();
    private int m_NextId = 1;
    private Map<Integer, Integer> m_Index;

    SamplePart(int tableId, boolean dependent) {
        m_TableId = tableId;
        m_Dependent = dependent;
    }

    public int size() {
        return m_Rows.size();
    }

    public PartRef getPartRef(int row) {
        return new PartRef(m_TableId, m_Rows.get(row).m_Id);
    }

    /** The row of the part in this table, or -1. */
    public int getRow(PartRef part) {
        if (part == null || !part.isTable(m_TableId)) {
            return -1;
        }
        if (m_Index == null) {
            m_Index = new HashMap<>();
            for (int i = 0; i < m_Rows.size(); i++) {
                m_Index.put(m_Rows.get(i).m_Id, i);
            }
        }
        return m_Index.getOrDefault(part.getRowId(), -1);
    }

    /** Sets the selection flag on the part's row. */
    public void selectPart(PartRef part, int flag) {
        Row row = row(part);
        if (row != null) {
            row.m_Flags |= flag;
        }
    }

    Row row(int row) {
        return m_Rows.get(row);
    }

    /** The part's row, or null. */
    Row row(PartRef part) {
        int row = getRow(part);
        return row < 0 ? null : m_Rows.get(row);
    }

    /** Appends a row with a new id; returns its PartRef. */
    PartRef add(String text, List<PartRef> refs, double... values) {
        return add(m_NextId, text, refs, values);
    }

    PartRef add(int id, String text, List<PartRef> refs, double... values) {
        m_Rows.add(new Row(id, text, refs, values));
        m_NextId = Math.max(m_NextId, id + 1);
        m_Index = null;
        return new PartRef(m_TableId, id);
    }

    /** The row that refers to exactly these parts; one with the values is added if there is none and create is set. */
    PartRef find(List<PartRef> refs, boolean create, double... values) {
        for (int i = 0; i < m_Rows.size(); i++) {
            if (m_Rows.get(i).m_Refs.equals(refs)) {
                return getPartRef(i);
            }
        }
        return create ? add(null, refs, values) : null;
    }

    void copyInto(SamplePart target) {
        for (Row row : m_Rows) {
            target.m_Rows.add(row.copy());
        }
        target.m_NextId = m_NextId;
    }

    void clearFlag(int flag) {
        for (Row row : m_Rows) {
            row.m_Flags &= ~flag;
        }
    }

    /** Adds the rows carrying the flag to the set, and in a dependent table the rows that refer to a part in it. */
    boolean collect(int flag, Set<PartRef> deleted) {
        boolean added = false;
        for (int i = 0; i < m_Rows.size(); i++) {
            Row row = m_Rows.get(i);
            if ((row.m_Flags & flag) != 0 || m_Dependent && row.m_Refs.stream().anyMatch(deleted::contains)) {
                added |= deleted.add(getPartRef(i));
            }
        }
        return added;
    }

    /** Removes the rows in the set, and the references to parts in it. */
    void remove(Set<PartRef> deleted) {
        for (int i = m_Rows.size() - 1; i >= 0; i--) {
            if (deleted.contains(getPartRef(i))) {
                m_Rows.remove(i);
            } else {
                m_Rows.get(i).m_Refs.removeAll(deleted);
            }
        }
        m_Index = null;
    }

    void clear() {
        m_Rows.clear();
        m_Index = null;
    }

    /** One .csf line a row: table name, row id, numbers, references and text, separated by tabs. */
    void write(StringBuilder out) {
        for (Row row : m_Rows) {
            out.append(DataDictionary.getTableName(m_TableId)).append('\t').append(row.m_Id).append('\t');
            for (int i = 0; i < row.m_Values.length; i++) {
                out.append(i > 0 ? " " : "").append(row.m_Values[i]);
            }
            out.append('\t');
            for (int i = 0; i < row.m_Refs.size(); i++) {
                out.append(i > 0 ? " " : "").append(row.m_Refs.get(i));
            }
            out.append('\t').append(row.m_Text == null ? "" : row.m_Text).append('\n');
        }
    }

    /** Reads a line split by write into its five fields. */
    void read(String[] fields) {
        double[] values = fields[2].isEmpty() ? new double[0]
                : Arrays.stream(fields[2].split(" ")).mapToDouble(Double::parseDouble).toArray();
        List<PartRef> refs = new ArrayList<>();
        for (String ref : fields[3].isEmpty() ? new String[0] : fields[3].split(" ")) {
            refs.add(PartRef.parse(ref));
        }
        add(Integer.parseInt(fields[1]), fields[4].isEmpty() ? null : fields[4], refs, values);
    }
}
