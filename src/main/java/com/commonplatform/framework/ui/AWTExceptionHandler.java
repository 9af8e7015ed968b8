package com.commonplatform.framework.ui;

import java.awt.Component;

import javax.swing.JOptionPane;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Reports an exception caught in the user interface: logs it and shows the message with the exception's text.
 */
public class AWTExceptionHandler {
    private static Logger m_log = LogManager.getLogger(AWTExceptionHandler.class);

    public void handle(Component parent, Exception exception, String message) {
        m_log.error(message, exception);
        JOptionPane.showMessageDialog(parent, message + "\n" + exception.getLocalizedMessage(), "Error",
                JOptionPane.ERROR_MESSAGE);
    }
}
