package com.commonplatform.idatabase;

/**
 * IQuery - a database query: a range per data field, the maximum number of hits, and whether the user wants it saved.
 * The structure and similarity settings belong to engines that search structures.
 */
public interface IQuery {

    boolean getExactStructureSearch();

    boolean getFullStructureSearch();

    /** The most hits to find; 0 for all. */
    int getMaxHits();

    double getMinSimilarity();

    QueryItemList getQueryItems();

    boolean getSaveQuery();

    boolean getSimilaritySearch();

    boolean isExactSQL();
}
