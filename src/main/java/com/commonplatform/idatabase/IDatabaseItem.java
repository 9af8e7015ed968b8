package com.commonplatform.idatabase;

/**
 * IDatabaseItem - one record of a database: its id (the record number), its label, its data field values and its
 * structure.
 */
public interface IDatabaseItem {

    /** The record's id as hit lists keep it (its record number). */
    Object getID();

    int getIndex();

    String getLabel();

    /** The value of the data field, or null when the record has none. */
    String getValue(String name);

    /** Writes the structure to the file: "SDF" the whole record with its data, otherwise (e.g. "MOL", "mdl") the MDL mol block. */
    void writeStructure(String format, String path) throws DatabaseException;
}
