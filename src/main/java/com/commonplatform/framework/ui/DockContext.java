package com.commonplatform.framework.ui;

/**
 * Where a DockableFrameEx starts: its initial mode and its initial side
 * (bits as in JIDE: 1 north, 2 south, 4 east, 8 west; 0 = not set).
 */
public class DockContext {
    private int m_InitMode;
    private int m_InitSide;

    public void setInitMode(int mode) {
        m_InitMode = mode;
    }

    public void setInitSide(int side) {
        m_InitSide = side;
    }

    public int getInitSide() {
        return m_InitSide;
    }
}
