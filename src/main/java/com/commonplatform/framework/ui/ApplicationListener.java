package com.commonplatform.framework.ui;

// SKELETON: generated placeholder, to be rewritten
public interface ApplicationListener {
    void onClosing(com.commonplatform.framework.ui.ApplicationEvent a0);
    void onDocumentAboutToClose(com.commonplatform.framework.ui.ApplicationEvent a0);
    void onDocumentClosed(com.commonplatform.framework.ui.ApplicationEvent a0);
    void onDocumentCreated(com.commonplatform.framework.ui.ApplicationEvent a0);
    void onDocumentOpened(com.commonplatform.framework.ui.ApplicationEvent a0);
    void onDocumentRenamed(com.commonplatform.framework.ui.ApplicationEvent a0);
    void onDocumentTypeChanged(com.commonplatform.framework.ui.ApplicationEvent a0);
    void onEventFired(com.commonplatform.framework.ui.ApplicationEvent a0);
    void onMaximized(com.commonplatform.framework.ui.ApplicationEvent a0);
    void onMinimized(com.commonplatform.framework.ui.ApplicationEvent a0);
    void onRestored(com.commonplatform.framework.ui.ApplicationEvent a0);
}
