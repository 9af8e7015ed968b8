/*
 * Each fire method wraps its source, plus the new type on a type change, in one ApplicationEvent
 * and passes it to fire, which calls the matching ApplicationListener method on each registered
 * listener in the order they were added. getInstance creates the single instance on its first
 * call.
 */
package com.commonplatform.framework.ui;

import com.welvitix.DocumentType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

/**
 * The running application (a singleton): holds the main window and tells its ApplicationListeners what happens to
 * the documents and to the application.
 */
public class Application {
    private static Application m_Instance;

    /**
     * Copy-on-write: fire walks a snapshot, so a listener added during an event is not called for
     * that event.
     */
    private final List<ApplicationListener> m_Listeners = new CopyOnWriteArrayList<ApplicationListener>();
    private ApplicationFrame m_MainFrame;

    /**
     * Synchronized so that two threads making the first call at once still get one instance.
     */
    public static synchronized Application getInstance() {
        if (m_Instance == null) {
            m_Instance = new Application();
        }
        return m_Instance;
    }

    public ApplicationFrame getMainFrame() {
        return m_MainFrame;
    }

    public void setMainFrame(ApplicationFrame frame) {
        m_MainFrame = frame;
    }

    /**
     * There is no duplicate check, so a listener added twice is called twice per event.
     */
    public void addApplicationListener(ApplicationListener listener) {
        m_Listeners.add(listener);
    }

    /** source: the document's path (String or File) */
    public void fireDocumentOpened(Object source) {
        fire(new ApplicationEvent(source), ApplicationListener::onDocumentOpened);
    }

    public void fireDocumentClosed(Object source) {
        fire(new ApplicationEvent(source), ApplicationListener::onDocumentClosed);
    }

    public void fireDocumentCreated(Object source) {
        fire(new ApplicationEvent(source), ApplicationListener::onDocumentCreated);
    }

    public void fireDocumentRenamed(Object source) {
        fire(new ApplicationEvent(source), ApplicationListener::onDocumentRenamed);
    }

    public void fireDocumentTypeChanged(Object source, DocumentType type) {
        fire(new ApplicationEvent(source, type), ApplicationListener::onDocumentTypeChanged);
    }

    public void fireClosing() {
        // The source here is the Application itself, not a document path.
        fire(new ApplicationEvent(this), ApplicationListener::onClosing);
    }

    /**
     * If a listener throws, the exception reaches the caller and the later listeners are not
     * called.
     */
    private void fire(ApplicationEvent event, BiConsumer<ApplicationListener, ApplicationEvent> call) {
        for (ApplicationListener listener : m_Listeners) {
            call.accept(listener, event);
        }
    }
}
