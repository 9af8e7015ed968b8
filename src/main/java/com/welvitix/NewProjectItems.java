package com.welvitix;

import java.util.ArrayList;
import java.util.List;

/**
 * NewProjectItems - the files to be added to a project together, in order.
 */
public class NewProjectItems {

    private final List<NewProjectItem> m_Items = new ArrayList<>();

    /**
     * Adds the item.
     * @param unique when true, an item for a file already listed is not added again
     */
    public void add(NewProjectItem item, boolean unique) {
        if (unique) {
            for (NewProjectItem listed : m_Items) {
                if (listed.getItemFile().equals(item.getItemFile())) {
                    return;
                }
            }
        }
        m_Items.add(item);
    }

    public List<NewProjectItem> getItems() {
        return m_Items;
    }

    public int size() {
        return m_Items.size();
    }
}
