package com.commonplatform.framework.ui;

/**
 * Where a DockableFrameEx starts: its initial side (bits as in JIDE: 1 north, 2 south, 4 east, 8 west; 0 = not set).
 */
public class DockContext {
    private int m_InitSide;

    /** The main window docks every panel in its area whatever its mode, so the mode chooses nothing. */
    public void setInitMode(int mode) {
    }

    public void setInitSide(int side) {
        m_InitSide = side;
    }

    public int getInitSide() {
        return m_InitSide;
    }
}
