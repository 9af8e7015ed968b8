package com.commonplatform.idatabase;

/**
 * ISearch - one run of a query over a database.
 */
public interface ISearch {

    /** Runs the search. */
    void start(boolean wait) throws DatabaseException;

    boolean complete();

    IHitList getHitList();

    int getNumberVisited();

    IQuery getQuery();

    String getStatus();
}
