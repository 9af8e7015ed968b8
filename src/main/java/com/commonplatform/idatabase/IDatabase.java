package com.commonplatform.idatabase;

// SKELETON: generated placeholder, to be rewritten
public interface IDatabase {
    boolean canExport();
    void export(String a0, String a1);
    long getCount();
    com.commonplatform.idatabase.IDatabaseItem getItem(long a0);
    com.commonplatform.idatabase.IPropertyList getPropertyList();
    String getType();
    com.commonplatform.idatabase.IQuery makeQuery(com.commonplatform.framework.ui.ApplicationFrame a0);
    com.commonplatform.idatabase.IQuery modifyQuery(com.commonplatform.framework.ui.ApplicationFrame a0, com.commonplatform.idatabase.IQuery a1);
    com.commonplatform.idatabase.ISearch search(com.commonplatform.idatabase.IQuery a0);
}
