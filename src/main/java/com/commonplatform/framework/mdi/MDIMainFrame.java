package com.commonplatform.framework.mdi;

import com.commonplatform.framework.ui.ApplicationFrame;
import com.commonplatform.framework.ui.DockableFrameEx;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JDesktopPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;

/**
 * The main window: a desktop for the document windows (JInternalFrames) with docking areas around it, one tabbed
 * pane per side joined to the desktop by split panes, for the DockableFrameEx panels.
 */
public class MDIMainFrame extends ApplicationFrame {
    private static final long serialVersionUID = 1L;

    private static final int NORTH = 1, SOUTH = 2, EAST = 4, WEST = 8;

    private final JDesktopPane m_Desktop = new JDesktopPane();
    private final Map<Integer, JTabbedPane> m_Areas = new HashMap<Integer, JTabbedPane>();
    private Component m_Center = m_Desktop;

    public MDIMainFrame() {
        getContentPane().add(m_Center, BorderLayout.CENTER);
    }

    /** The desktop that holds the document windows (JInternalFrames). */
    public JDesktopPane getDesktop() {
        return m_Desktop;
    }

    /** Docks the panel in the area its DockContext init side names (west when none), and shows it. */
    public void addDockableFrame(DockableFrameEx frame) {
        int side = frame.getContext().getInitSide();
        if (side != NORTH && side != SOUTH && side != EAST) {
            side = WEST;
        }
        m_Areas.computeIfAbsent(side, s -> new JTabbedPane()).addTab(frame.getTitle(), frame);

        Component center = split(JSplitPane.VERTICAL_SPLIT, m_Areas.get(NORTH), m_Desktop, 0);
        center = split(JSplitPane.VERTICAL_SPLIT, center, m_Areas.get(SOUTH), 1);
        center = split(JSplitPane.HORIZONTAL_SPLIT, m_Areas.get(WEST), center, 0);
        center = split(JSplitPane.HORIZONTAL_SPLIT, center, m_Areas.get(EAST), 1);
        getContentPane().remove(m_Center);
        m_Center = center;
        getContentPane().add(m_Center, BorderLayout.CENTER);
        getContentPane().revalidate();
        frame.showFrame(true);
    }

    /** The two joined by a split pane whose extra space goes by resizeWeight; one alone when the other is null. */
    private static Component split(int orientation, Component first, Component second, double resizeWeight) {
        if (first == null || second == null) {
            return first == null ? second : first;
        }
        JSplitPane pane = new JSplitPane(orientation, true, first, second);
        pane.setResizeWeight(resizeWeight);
        return pane;
    }
}
