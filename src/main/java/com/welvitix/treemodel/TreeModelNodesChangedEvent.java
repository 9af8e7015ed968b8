package com.welvitix.treemodel;

import java.io.File;
import java.util.Map;

import javax.swing.event.TreeModelEvent;

/**
 * TreeModelNodesChangedEvent - tells that nodes were renamed or moved, with the old and new path of each file.
 */
public class TreeModelNodesChangedEvent extends TreeModelEvent {

    private static final long serialVersionUID = 1L;

    private final Map<File, File> m_UpdatedPaths;

    public TreeModelNodesChangedEvent(Object source, Object[] parentPath, int[] childIndices, Object[] children,
            Map<File, File> updatedPaths) {
        super(source, parentPath, childIndices, children);
        m_UpdatedPaths = updatedPaths;
    }

    public Map<File, File> getUpdatedPaths() {
        return m_UpdatedPaths;
    }
}
