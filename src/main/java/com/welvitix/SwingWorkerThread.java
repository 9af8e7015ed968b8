package com.welvitix;

import javax.swing.SwingUtilities;

/**
 * SwingWorkerThread - work done off the event thread (construct) and then finished on it (finished).
 */
public abstract class SwingWorkerThread {

    /** The work, run on its own thread. */
    public abstract Object construct();

    /** Runs on the event thread when construct has returned. */
    public void finished() {
    }

    public void start() {
        new Thread(() -> {
            construct();
            SwingUtilities.invokeLater(this::finished);
        }, "SwingWorkerThread").start();
    }
}
