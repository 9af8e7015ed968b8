package com.welvitix.chemicalsample.datadictionary;

/**
 * PartRef - names one row of a chemical sample's table: the table's id and the row's id, which stays the same while
 * other rows are deleted and in copies of the sample.
 */
public final class PartRef {

    private final int m_TableId;
    private final int m_RowId;

    public PartRef(int tableId, int rowId) {
        m_TableId = tableId;
        m_RowId = rowId;
    }

    /** Reads the form toString writes, e.g. "ATOM.3". */
    public static PartRef parse(String text) {
        int dot = text.lastIndexOf('.');
        int tableId = DataDictionary.getTableId(text.substring(0, dot));
        if (tableId < 0) {
            throw new IllegalArgumentException("unknown table in " + text);
        }
        return new PartRef(tableId, Integer.parseInt(text.substring(dot + 1)));
    }

    public boolean isTable(int tableId) {
        return m_TableId == tableId;
    }

    public int getTableId() {
        return m_TableId;
    }

    public int getRowId() {
        return m_RowId;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PartRef && ((PartRef) other).m_TableId == m_TableId && ((PartRef) other).m_RowId == m_RowId;
    }

    @Override
    public int hashCode() {
        return m_TableId * 31 + m_RowId;
    }

    @Override
    public String toString() {
        return DataDictionary.getTableName(m_TableId) + "." + m_RowId;
    }
}
