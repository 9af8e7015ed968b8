package com.welvitix.util;

// SKELETON: generated placeholder, to be rewritten
public class ListPreference {
    public ListPreference(int a0, String a1, int a2) {
    }
    public void addElement(String a0) {

    }
    public void addFirst(String a0) {

    }
    public java.util.Iterator<String> getElementIterator() {
        return null;
    }
    public int getSize() {
        return 0;
    }
    public void removeElement(String a0) {

    }
    public void updatePreferences() {

    }
}
