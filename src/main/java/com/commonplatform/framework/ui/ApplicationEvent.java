package com.commonplatform.framework.ui;

// SKELETON: generated placeholder, to be rewritten
public class ApplicationEvent {
    public ApplicationEvent(Object source) {
    }
    public ApplicationEvent(Object source, com.welvitix.DocumentType type) {
    }
    public com.welvitix.DocumentType getDocumentType() {
        return null;
    }
    public Object getSource() {
        return null;
    }
}
