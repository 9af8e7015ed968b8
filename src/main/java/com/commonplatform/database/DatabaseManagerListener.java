package com.commonplatform.database;

/**
 * DatabaseManagerListener - told when the DatabaseManager gains or loses a database or a hit list.
 */
public interface DatabaseManagerListener {

    void databaseAdded(Database database);

    void databaseRemoved(Database database);

    void hitListAdded(HitList hitList);

    void hitListAdded(MergedHitList hitList);

    void hitListRemoved(HitList hitList);

    void hitListRemoved(MergedHitList hitList);
}
