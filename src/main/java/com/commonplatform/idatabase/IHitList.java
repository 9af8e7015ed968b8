package com.commonplatform.idatabase;

/**
 * IHitList - the record ids a search found, in order.
 */
public interface IHitList {

    int size();

    Object getID(int index);

    void add(Object id);

    void remove(Object id);

    /** Writes the records of the list to the file in the format (e.g. "SDF"); false when it could not be written. */
    boolean export(String path, String format);
}
