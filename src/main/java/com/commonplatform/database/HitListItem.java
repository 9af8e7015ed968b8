package com.commonplatform.database;

// SKELETON: generated placeholder, to be rewritten
public class HitListItem {
    public String getDisplayLabel() {
        return null;
    }
    public com.commonplatform.database.HitList getHitList() {
        return null;
    }
    public com.commonplatform.idatabase.IDatabaseItem getItem() {
        return null;
    }
    public Object getObjectID() {
        return null;
    }
}
