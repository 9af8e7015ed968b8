package com.commonplatform.framework.ui;

import javax.swing.JFrame;

/**
 * The application's main window, as the Application hands it out (MDIMainFrame is the one the program uses).
 */
public class ApplicationFrame extends JFrame {
    private static final long serialVersionUID = 1L;
}
