package com.welvitix.modelbuilders;

import com.commonplatform.dataio.Project.ProjectObject;
import com.welvitix.DocumentType;

import java.io.File;

/**
 * ModelBuilderEvent - a model builder made a new file: the project object it belongs under, its document type (null
 * when its suffix tells it) and whether it is to be shown.
 */
public class ModelBuilderEvent {

    private final ProjectObject m_ProjectObject;
    private final File m_NewItem;
    private final DocumentType m_ItemType;
    private final boolean m_Display;

    public ModelBuilderEvent(ProjectObject projectObject, File newItem, DocumentType itemType, boolean display) {
        m_ProjectObject = projectObject;
        m_NewItem = newItem;
        m_ItemType = itemType;
        m_Display = display;
    }

    public ProjectObject getProjectObject() {
        return m_ProjectObject;
    }

    public File getNewItem() {
        return m_NewItem;
    }

    public DocumentType getItemType() {
        return m_ItemType;
    }

    public boolean isDisplay() {
        return m_Display;
    }
}
