package com.commonplatform.idatabase;

// SKELETON: generated placeholder, to be rewritten
public interface IHitList {
    boolean export(String a0, String a1);
    void remove(Object a0);
    int size();
}
