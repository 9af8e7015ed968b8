package com.commonplatform.framework.ui;

// SKELETON: generated placeholder, to be rewritten
public class ProgressMonitor {
    public ProgressMonitor(int a0, boolean a1, int a2) {
    }
    public void addChangeListener(javax.swing.event.ChangeListener a0) {

    }
    public int getCurrent() {
        return 0;
    }
    public int getMilliSecondsToWait() {
        return 0;
    }
    public int getTotal() {
        return 0;
    }
    public void removeChangeListener(javax.swing.event.ChangeListener a0) {

    }
    public void setCurrent(String a0) {

    }
    public void setCurrent(String a0, int a1) {

    }
    public void start(String a0) {

    }
    public void terminate() {

    }
}
