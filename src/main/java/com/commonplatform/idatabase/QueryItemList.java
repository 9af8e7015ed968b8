package com.commonplatform.idatabase;

// SKELETON: generated placeholder, to be rewritten
public class QueryItemList {
    public com.commonplatform.idatabase.IQueryItem getAt(int a0) {
        return null;
    }
    public int size() {
        return 0;
    }
}
