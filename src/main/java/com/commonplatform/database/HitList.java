package com.commonplatform.database;

// SKELETON: generated placeholder, to be rewritten
public class HitList {
    public HitList(String a0, com.commonplatform.idatabase.IHitList a1, com.commonplatform.database.DatabaseQuery a2, com.commonplatform.database.Database a3) {
    }
    public com.commonplatform.database.Database getDatabase() {
        return null;
    }
    public String getDisplayLabel() {
        return null;
    }
    public com.commonplatform.database.HitListItem getItem(long a0) {
        return null;
    }
    public com.commonplatform.idatabase.IHitList getList() {
        return null;
    }
    public boolean save() {
        return false;
    }
    public void save(String a0) {

    }
}
