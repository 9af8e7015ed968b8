package com.welvitix.util;

import com.welvitix.WELVITIXPreferences;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.prefs.Preferences;

/**
 * ListPreference - a list of strings, most recent first, at most maxSize long, kept in the preferences (node
 * /com/welvitix) under its key as one value with an entry a line.
 */
public class ListPreference {

    private final Preferences m_Preferences = Preferences.userNodeForPackage(WELVITIXPreferences.class);
    private final String m_Key;
    private final int m_MaxSize;
    private final LinkedList<String> m_Elements = new LinkedList<>();

    /**
     * Loads the list kept under the key.
     * @param type the caller's kind of list; this store keeps every kind the same way
     */
    public ListPreference(int type, String key, int maxSize) {
        m_Key = key;
        m_MaxSize = maxSize;
        for (String element : m_Preferences.get(key, "").split("\n")) {
            if (!element.isEmpty()) {
                m_Elements.add(element);
            }
        }
    }

    /** Puts the element first (once) and drops the oldest beyond the size; kept at once. */
    public void addElement(String element) {
        m_Elements.remove(element);
        m_Elements.addFirst(element);
        while (m_Elements.size() > m_MaxSize) {
            m_Elements.removeLast();
        }
        updatePreferences();
    }

    public void addFirst(String element) {
        addElement(element);
    }

    public void removeElement(String element) {
        m_Elements.remove(element);
        updatePreferences();
    }

    /** The elements, most recent first; its remove() drops an element until updatePreferences keeps the list. */
    public Iterator<String> getElementIterator() {
        return m_Elements.iterator();
    }

    public int getSize() {
        return m_Elements.size();
    }

    public void updatePreferences() {
        m_Preferences.put(m_Key, String.join("\n", m_Elements));
    }
}
