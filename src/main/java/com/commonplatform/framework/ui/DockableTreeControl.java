package com.commonplatform.framework.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JScrollPane;
import javax.swing.JToolBar;

/**
 * A dockable panel holding the tree that makeTreeControl() makes, in a scroll pane, under a toolbar that appears
 * when a button is put on it.
 */
public abstract class DockableTreeControl extends DockableFrameEx {
    private static final long serialVersionUID = 1L;

    protected JTreeEx m_Tree;
    private final JToolBar m_ToolBar = new JToolBar();

    public DockableTreeControl(String title, boolean floatableToolBar) {
        super(title);
        m_Tree = makeTreeControl();
        m_ToolBar.setFloatable(floatableToolBar);
        m_ToolBar.setVisible(false);
        add(m_ToolBar, BorderLayout.NORTH);
        add(new JScrollPane(m_Tree), BorderLayout.CENTER);
        setPreferredSize(new Dimension(300, 400));
    }

    public JTreeEx getTreeControl() {
        return m_Tree;
    }

    protected void addToolBarButton(ToolBarButton button) {
        m_ToolBar.add(button);
        m_ToolBar.setVisible(true);
    }

    protected abstract JTreeEx makeTreeControl();

    /** The panel hands its focus to its tree, whose keys (e.g. Delete) act on the selection. */
    @Override
    public boolean requestFocusInWindow() {
        return m_Tree.requestFocusInWindow();
    }
}
