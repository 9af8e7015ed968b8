package com.commonplatform.framework.ui;

import com.welvitix.DocumentType;

/**
 * What an ApplicationListener is told: the source (usually a document's path; may be null) and, when a document
 * changed its type, the new type.
 */
public class ApplicationEvent {
    private final Object m_Source;
    private final DocumentType m_DocumentType;

    public ApplicationEvent(Object source) {
        this(source, null);
    }

    public ApplicationEvent(Object source, DocumentType type) {
        m_Source = source;
        m_DocumentType = type;
    }

    public DocumentType getDocumentType() {
        return m_DocumentType;
    }

    public Object getSource() {
        return m_Source;
    }
}
