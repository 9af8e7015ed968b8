package com.commonplatform.idatabase;

import java.util.Vector;

/**
 * QueryItemList - the field ranges of a query.
 */
public class QueryItemList {

    private final Vector<IQueryItem> m_Items = new Vector<>();

    /** Adds the range of a field; an empty minimum or maximum leaves that side open. */
    public void add(String name, String minimum, String maximum) {
        m_Items.add(new IQueryItem() {
            public String getName() {
                return name;
            }

            public Object getMinimumValue() {
                return minimum;
            }

            public Object getMaximumValue() {
                return maximum;
            }
        });
    }

    public IQueryItem getAt(int index) {
        return m_Items.get(index);
    }

    public int size() {
        return m_Items.size();
    }
}
