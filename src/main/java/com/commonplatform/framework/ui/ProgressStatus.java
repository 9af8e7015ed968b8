package com.commonplatform.framework.ui;

import javax.swing.JLabel;

/**
 * A status line that shows which step of a long start-up is in progress.
 */
public class ProgressStatus extends JLabel {
    private static final long serialVersionUID = 1L;

    public void processInProgress(String message) {
        setText(message);
    }
}
