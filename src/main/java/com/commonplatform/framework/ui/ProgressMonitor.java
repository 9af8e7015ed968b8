package com.commonplatform.framework.ui;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The progress of a task run in another thread: its total, its current step (-1 before start(); the total once it
 * ended) and a status text, told to ChangeListeners on every change. A ProgressDialog shows it.
 */
public class ProgressMonitor {
    private final int m_Total;
    private final boolean m_Indeterminate;
    private final int m_MilliSecondsToWait;
    private volatile int m_Current = -1;
    private volatile String m_Status = "";
    private final List<ChangeListener> m_Listeners = new CopyOnWriteArrayList<ChangeListener>();

    /** milliSecondsToWait: how long the task may run before a dialog shows its progress */
    public ProgressMonitor(int total, boolean indeterminate, int milliSecondsToWait) {
        m_Total = total;
        m_Indeterminate = indeterminate;
        m_MilliSecondsToWait = milliSecondsToWait;
    }

    public void addChangeListener(ChangeListener listener) {
        m_Listeners.add(listener);
    }

    public void removeChangeListener(ChangeListener listener) {
        m_Listeners.remove(listener);
    }

    public int getCurrent() {
        return m_Current;
    }

    public int getTotal() {
        return m_Total;
    }

    public String getStatus() {
        return m_Status;
    }

    public boolean isIndeterminate() {
        return m_Indeterminate;
    }

    public int getMilliSecondsToWait() {
        return m_MilliSecondsToWait;
    }

    public void start(String status) {
        setCurrent(status, 0);
    }

    /** Changes the status text only. */
    public void setCurrent(String status) {
        setCurrent(status, m_Current);
    }

    public void setCurrent(String status, int current) {
        if (status != null) {
            m_Status = status;
        }
        m_Current = current;
        ChangeEvent event = new ChangeEvent(this);
        for (ChangeListener listener : m_Listeners) {
            listener.stateChanged(event);
        }
    }

    /** Ends the task: the current step becomes the total. */
    public void terminate() {
        setCurrent(null, m_Total);
    }
}
