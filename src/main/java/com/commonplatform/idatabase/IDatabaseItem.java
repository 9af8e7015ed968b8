package com.commonplatform.idatabase;

// SKELETON: generated placeholder, to be rewritten
public interface IDatabaseItem {
    Object getID();
    int getIndex();
    String getLabel();
    void writeStructure(String a0, String a1) throws com.commonplatform.idatabase.DatabaseException;
}
