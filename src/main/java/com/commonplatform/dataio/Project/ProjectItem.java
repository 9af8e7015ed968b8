package com.commonplatform.dataio.Project;

import com.welvitix.DocumentType;

import java.io.File;

/**
 * ProjectItem - a file or folder of a project.
 */
public class ProjectItem extends ProjectObject {

    public ProjectItem(String path) {
        super(new File(path));
    }

    /** A new item of the parent (which still has to add it) with the given folder flag and type. */
    public ProjectItem(ProjectObject parent, String path, boolean folder, DocumentType itemType) {
        super(new File(path));
        m_Parent = parent;
        m_Folder = folder;
        m_ItemType = itemType;
    }
}
