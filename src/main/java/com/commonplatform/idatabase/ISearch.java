package com.commonplatform.idatabase;

// SKELETON: generated placeholder, to be rewritten
public interface ISearch {
    boolean complete();
    com.commonplatform.idatabase.IHitList getHitList();
    int getNumberVisited();
    com.commonplatform.idatabase.IQuery getQuery();
    String getStatus();
    void start(boolean a0);
}
