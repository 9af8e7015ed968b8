package com.commonplatform.framework.ui;

// SKELETON: generated placeholder, to be rewritten
public class Application {
    public static com.commonplatform.framework.ui.Application getInstance() {
        return null;
    }
    public com.commonplatform.framework.ui.ApplicationFrame getMainFrame() {
        return null;
    }
    public void setMainFrame(com.commonplatform.framework.ui.ApplicationFrame frame) {
    }
    public void addApplicationListener(ApplicationListener l) {
    }
    public void removeApplicationListener(ApplicationListener l) {
    }
    /** source: the document's path (String or File) */
    public void fireDocumentOpened(Object source) {
    }
    public void fireDocumentClosed(Object source) {
    }
    public void fireDocumentCreated(Object source) {
    }
    public void fireDocumentRenamed(Object source) {
    }
    public void fireDocumentTypeChanged(Object source, com.welvitix.DocumentType type) {
    }
    public void fireClosing() {
    }
}
