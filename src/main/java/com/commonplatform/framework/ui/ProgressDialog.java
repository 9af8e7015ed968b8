/*
 * Shows a ProgressMonitor's progress in a modal dialog and closes the dialog when the task ends.
 * createModalProgressMonitor returns a monitor with a waiting listener. The first change that is
 * not the end starts a one-shot Swing timer, and if the task is still running when the timer
 * fires, the dialog is built and shown. From then on the dialog listens to the monitor itself,
 * moves each change onto the event thread and disposes itself once the current step reaches the
 * total.
 */
package com.commonplatform.framework.ui;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A modal dialog showing a ProgressMonitor's status text and progress; it closes when the monitor's task ends.
 */
public class ProgressDialog extends JDialog implements ChangeListener {
    private static final long serialVersionUID = 1L;

    private ProgressMonitor m_Monitor;
    private final JLabel m_Status = new JLabel(" ");
    private JProgressBar m_ProgressBar;

    public ProgressDialog(Dialog owner, ProgressMonitor monitor) {
        super(owner, true);
        init(monitor);
    }

    public ProgressDialog(Frame owner, String title, ProgressMonitor monitor) {
        super(owner, title, true);
        init(monitor);
    }

    private void init(ProgressMonitor monitor) {
        m_Monitor = monitor;
        // The bar runs from 0 to the monitor's total, which is the value terminate() sets.
        m_ProgressBar = new JProgressBar(0, monitor.getTotal());
        m_ProgressBar.setIndeterminate(monitor.isIndeterminate());
        m_ProgressBar.setPreferredSize(new Dimension(320, m_ProgressBar.getPreferredSize().height));
        JPanel content = new JPanel(new BorderLayout(0, 8));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(m_Status, BorderLayout.NORTH);
        content.add(m_ProgressBar, BorderLayout.CENTER);
        setContentPane(content);
        // The window's close box does nothing, so the dialog closes only through update() when the
        // task ends.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        monitor.addChangeListener(this);
        // shows the state when the dialog opens (the task may have ended already)
        addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent e) {
                // Catches an end that came before the dialog's own listener was added or before
                // the window opened. Without this, no further change would arrive and the modal
                // dialog would stay open.
                update();
            }
        });
    }

    public void stateChanged(ChangeEvent e) {
        // The monitor calls its listeners on the task's thread, so the Swing components are
        // updated later on the event thread.
        SwingUtilities.invokeLater(this::update);
    }

    private void update() {
        if (m_Monitor.getCurrent() == m_Monitor.getTotal()) {
            m_Monitor.removeChangeListener(this);
            dispose();
        } else {
            // A single space keeps the label's height when there is no status text.
            m_Status.setText(m_Monitor.getStatus().isEmpty() ? " " : m_Monitor.getStatus());
            m_ProgressBar.setValue(m_Monitor.getCurrent());
        }
    }

    /**
     * A monitor whose dialog (modal, over owner) opens once the task, after start(), has run milliSecondsToWait
     * without ending.
     */
    public static ProgressMonitor createModalProgressMonitor(Frame owner, String title, int total,
            boolean indeterminate, int milliSecondsToWait) {
        ProgressMonitor monitor = new ProgressMonitor(total, indeterminate, milliSecondsToWait);
        monitor.addChangeListener(new ChangeListener() {
            private Timer m_Timer;

            public void stateChanged(ChangeEvent e) {
                // A task that ends before the timer fires never shows a dialog: the timer is
                // stopped and this listener is removed.
                if (monitor.getCurrent() == monitor.getTotal()) {
                    if (m_Timer != null) {
                        m_Timer.stop();
                    }
                    monitor.removeChangeListener(this);
                } else if (m_Timer == null) {
                    ChangeListener waiting = this;
                    // Fires once on the event thread. Removing this listener first means later
                    // changes reach only the dialog, whose setVisible blocks until it is disposed.
                    m_Timer = new Timer(milliSecondsToWait, event -> {
                        monitor.removeChangeListener(waiting);
                        ProgressDialog dialog = new ProgressDialog(owner, title, monitor);
                        dialog.pack();
                        dialog.setLocationRelativeTo(owner);
                        dialog.setVisible(true);
                    });
                    m_Timer.setRepeats(false);
                    m_Timer.start();
                }
            }
        });
        return monitor;
    }
}
