package com.commonplatform.database;

// SKELETON: generated placeholder, to be rewritten
public class MergedHitList {
    public MergedHitList() {
    }
    public boolean export(String a0, String a1) {
        return false;
    }
    public String getDisplayLabel() {
        return null;
    }
    public com.commonplatform.database.HitListItem getItem(int a0) {
        return null;
    }
    public com.commonplatform.database.Database getItemDatabase(int a0) {
        return null;
    }
    public long mergeHitList(com.commonplatform.database.HitList a0) {
        return 0;
    }
    public long mergeHitList(com.commonplatform.database.MergedHitList a0) {
        return 0;
    }
    public void openDatabases() {

    }
    public void remove(com.commonplatform.database.HitListItem a0) {

    }
    public boolean save() {
        return false;
    }
    public void save(String a0) {

    }
    public long size() {
        return 0;
    }
}
