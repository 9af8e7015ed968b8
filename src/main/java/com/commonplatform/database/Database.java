package com.commonplatform.database;

// SKELETON: generated placeholder, to be rewritten
public class Database {
    public String getDisplayName() {
        return null;
    }
    public com.commonplatform.idatabase.IDatabase getEngine() {
        return null;
    }
    public java.net.URL getURL() {
        return null;
    }
    public boolean open() throws com.commonplatform.idatabase.DatabaseException {
        return false;
    }
}
