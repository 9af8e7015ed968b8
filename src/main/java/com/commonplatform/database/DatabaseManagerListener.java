package com.commonplatform.database;

// SKELETON: generated placeholder, to be rewritten
public interface DatabaseManagerListener {
    void databaseAdded(com.commonplatform.database.Database a0);
    void databaseRemoved(com.commonplatform.database.Database a0);
    void hitListAdded(com.commonplatform.database.HitList a0);
    void hitListAdded(com.commonplatform.database.MergedHitList a0);
    void hitListRemoved(com.commonplatform.database.HitList a0);
    void hitListRemoved(com.commonplatform.database.MergedHitList a0);
}
