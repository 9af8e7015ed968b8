package com.welvitix;

// SKELETON: generated placeholder, to be rewritten
public class NewProjectItems {
    public NewProjectItems() {
    }
    public void add(com.welvitix.NewProjectItem a0, boolean a1) {

    }
    public java.util.List<com.welvitix.NewProjectItem> getItems() {
        return null;
    }
    public int size() {
        return 0;
    }
}
