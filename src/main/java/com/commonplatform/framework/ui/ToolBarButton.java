/*
 * Sets up an icon-only button for a toolbar.
 */
package com.commonplatform.framework.ui;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * A flat icon button for a toolbar.
 */
public class ToolBarButton extends JButton {
    private static final long serialVersionUID = 1L;

    public ToolBarButton(ImageIcon icon) {
        super(icon);
        // Not focusable, so a click leaves keyboard focus where it was, e.g. on a tree.
        setFocusable(false);
        setBorderPainted(false);
        setContentAreaFilled(false);
        setRolloverEnabled(true);
    }
}
