package com.commonplatform.idatabase;

// SKELETON: generated placeholder, to be rewritten
public interface IQuery {
    boolean getExactStructureSearch();
    boolean getFullStructureSearch();
    int getMaxHits();
    double getMinSimilarity();
    com.commonplatform.idatabase.QueryItemList getQueryItems();
    boolean getSaveQuery();
    boolean getSimilaritySearch();
    boolean isExactSQL();
}
