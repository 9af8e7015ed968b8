package com.welvitix;

// SKELETON: generated placeholder, to be rewritten
public abstract class SwingWorkerThread {
    public SwingWorkerThread() {
    }
    public abstract Object construct();
    public void finished() {

    }
    public void start() {

    }
}
