package com.commonplatform.idatabase;

import com.commonplatform.framework.ui.ApplicationFrame;

/**
 * IDatabase - a database engine working on one database file: it reads the records, asks for and runs queries and
 * exports records. Records are numbered from 1.
 */
public interface IDatabase {

    /** The engine's type, as databases are installed with (e.g. "ChemFinder"). */
    String getType();

    /** Reads the database if it is not read yet; true when it can be browsed and searched. */
    boolean open() throws DatabaseException;

    long getCount();

    /** The record with this number (from 1); NoSuchElementException when there is none. */
    IDatabaseItem getItem(long number);

    /** The names of the records' data fields. */
    IPropertyList getPropertyList();

    /** Asks the user for a new query; null when cancelled. */
    IQuery makeQuery(ApplicationFrame frame);

    /** Lets the user change a query; null when cancelled. */
    IQuery modifyQuery(ApplicationFrame frame, IQuery query);

    /** A query of these fields, as a saved query is read back. */
    IQuery makeQuery(QueryItemList items, int maxHits);

    /** An empty hit list of this database, filled with record ids as a saved hit list is read back. */
    IHitList makeHitList();

    ISearch search(IQuery query) throws DatabaseException;

    boolean canExport();

    /** Writes all records to the file in the format (e.g. "SDF"). */
    void export(String path, String format) throws DatabaseException;
}
