package com.commonplatform.database;

// SKELETON: generated placeholder, to be rewritten
public class DatabaseQuery {
    public DatabaseQuery(com.commonplatform.idatabase.IQuery a0, com.commonplatform.database.Database a1) {
    }
    public com.commonplatform.database.Database getDatabase() {
        return null;
    }
    public String getFilePath() {
        return null;
    }
    public com.commonplatform.idatabase.IQuery getQuery() {
        return null;
    }
    public void modifyQuery(com.commonplatform.idatabase.IQuery a0) {

    }
    public void save() {

    }
    public void save(String a0) {

    }
}
