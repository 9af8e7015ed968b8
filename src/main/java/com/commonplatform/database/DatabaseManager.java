package com.commonplatform.database;

// SKELETON: generated placeholder, to be rewritten
public class DatabaseManager {
    public static com.commonplatform.database.DatabaseManager getInstance() {
        return null;
    }
    public void addHitList(com.commonplatform.database.HitList a0) {

    }
    public void addHitList(com.commonplatform.database.MergedHitList a0) {

    }
    public void addListener(com.commonplatform.database.DatabaseManagerListener a0) {

    }
    public void deleteHitList(com.commonplatform.database.HitList a0) {

    }
    public void deleteHitList(com.commonplatform.database.MergedHitList a0) {

    }
    public java.util.Vector<com.commonplatform.database.HitList> getHitLists() {
        return null;
    }
    public java.util.Vector<com.commonplatform.database.Database> getLocalDatabases() {
        return null;
    }
    public java.util.Vector<com.commonplatform.database.MergedHitList> getMergedHitLists() {
        return null;
    }
    public java.util.Vector<com.commonplatform.database.Database> getRemoteDatabases() {
        return null;
    }
    public com.commonplatform.database.Database installDatabase(String a0, String a1, String a2) throws com.commonplatform.idatabase.DatabaseException {
        return null;
    }
    public void loadDatabases() {

    }
    public void removeDatabase(com.commonplatform.database.Database a0) {

    }
}
