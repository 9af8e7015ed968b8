package com.commonplatform.framework.ui;

import java.awt.datatransfer.Transferable;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * A JTree that hands its mouse events to a TreeControlMouseHandler with the path under the pointer (a right press
 * first selects an unselected node, as the context menus read the selection), keeps its expanded paths across
 * model changes and drags its selection through getTransferable (unless a subclass sets its own TransferHandler).
 */
public class JTreeEx extends JTree {
    private static final long serialVersionUID = 1L;

    private TreeControlMouseHandler m_MouseHandler;
    private List<TreePath> m_ExpandedPaths = new ArrayList<TreePath>();

    public JTreeEx() {
        super((TreeModel) null);
        MouseAdapter dispatcher = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                dispatch(e);
            }

            public void mouseReleased(MouseEvent e) {
                dispatch(e);
            }

            public void mouseClicked(MouseEvent e) {
                dispatch(e);
            }
        };
        addMouseListener(dispatcher);
        setTransferHandler(new TransferHandler() {
            private static final long serialVersionUID = 1L;

            public int getSourceActions(JComponent c) {
                return COPY_OR_MOVE;
            }

            protected Transferable createTransferable(JComponent c) {
                TreePath[] paths = getSelectionPaths();
                return paths == null ? null : getTransferable(paths);
            }
        });
    }

    private void dispatch(MouseEvent e) {
        TreePath path = getPathForLocation(e.getX(), e.getY());
        boolean right = SwingUtilities.isRightMouseButton(e);
        if (right && e.getID() == MouseEvent.MOUSE_PRESSED && path != null && !isPathSelected(path)) {
            setSelectionPath(path);
        }
        if (m_MouseHandler == null) {
            return;
        }
        switch (e.getID()) {
            case MouseEvent.MOUSE_PRESSED:
                if (right) m_MouseHandler.onMouseRightPressed(path, e); else m_MouseHandler.onMousePressed(path, e);
                break;
            case MouseEvent.MOUSE_RELEASED:
                if (right) m_MouseHandler.onMouseRightReleased(path, e); else m_MouseHandler.onMouseReleased(path, e);
                break;
            default:
                if (right) m_MouseHandler.onMouseRightClicked(path, e); else m_MouseHandler.onMouseClicked(path, e);
        }
    }

    /** What a drag of the selected paths carries; a plain tree drags nothing. */
    protected Transferable getTransferable(TreePath[] paths) {
        return null;
    }

    public void saveExpansionState() {
        m_ExpandedPaths = new ArrayList<TreePath>();
        if (getModel() != null && getModel().getRoot() != null) {
            Enumeration<TreePath> expanded = getExpandedDescendants(new TreePath(getModel().getRoot()));
            if (expanded != null) {
                m_ExpandedPaths = Collections.list(expanded);
            }
        }
    }

    public void restoreExpansionState() {
        for (TreePath path : m_ExpandedPaths) {
            expandPath(path);
        }
    }

    /** The context menus here take any mix of selected items (the one caller passes false), so this sets nothing. */
    public void setContextItemsSameType(boolean sameType) {
    }

    public void setMouseHandler(TreeControlMouseHandler handler) {
        m_MouseHandler = handler;
    }
}
