/*
 * Declares the callbacks an Application uses to report its own window state (closing, maximized,
 * minimized, restored) and each step in a document's life: created, opened, renamed, type changed,
 * about to close and closed, plus a general fired event.
 */
package com.commonplatform.framework.ui;

/**
 * Told by the Application what happens to its documents and to itself.
 */
public interface ApplicationListener {
    void onClosing(ApplicationEvent event);
    void onDocumentAboutToClose(ApplicationEvent event);
    void onDocumentClosed(ApplicationEvent event);
    void onDocumentCreated(ApplicationEvent event);
    void onDocumentOpened(ApplicationEvent event);
    void onDocumentRenamed(ApplicationEvent event);
    void onDocumentTypeChanged(ApplicationEvent event);
    void onEventFired(ApplicationEvent event);
    void onMaximized(ApplicationEvent event);
    void onMinimized(ApplicationEvent event);
    void onRestored(ApplicationEvent event);
}
