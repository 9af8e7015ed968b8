/*
 * Checks JTreeEx inside a visible frame, with a tree of root, A (a1, a2) and B (b1), A expanded,
 * and a mouse handler that logs each callback as "event node" into m_Calls. All Swing work runs on
 * the event thread through invokeAndWait. Mouse events are built by hand and dispatched straight
 * to the tree at the centre of a node's row bounds, so the path that reaches the handler comes
 * from the pointer position. Showing a JFrame needs a non-headless environment.
 */
package com.commonplatform.framework.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** JTreeEx: mouse events reach the handler with the path under the pointer, right-press selection, expansion state. */
class JTreeExTest {
    private JFrame m_Frame;
    private JTreeEx m_Tree;
    private DefaultTreeModel m_Model;
    /**
     * Node references are kept so that paths can be built for clicks and selection checks.
     */
    private DefaultMutableTreeNode m_A, m_A1, m_A2, m_B;
    /**
     * Collects the callbacks in the order they arrive, which the click test compares as a whole.
     */
    private final List<String> m_Calls = new ArrayList<String>();

    @BeforeEach
    void showTree() throws Exception {
        // invokeAndWait blocks until the tree is built, so the test methods can rely on the
        // fields.
        SwingUtilities.invokeAndWait(() -> {
            DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
            m_A = add(root, "A");
            m_A1 = add(m_A, "a1");
            m_A2 = add(m_A, "a2");
            m_B = add(root, "B");
            add(m_B, "b1");
            m_Model = new DefaultTreeModel(root);
            m_Tree = new JTreeEx();
            m_Tree.setModel(m_Model);
            m_Tree.setMouseHandler(new TreeControlMouseHandler() {
                public void onMouseClicked(TreePath p, MouseEvent e) { record("clicked", p); }
                public void onMousePressed(TreePath p, MouseEvent e) { record("pressed", p); }
                public void onMouseReleased(TreePath p, MouseEvent e) { record("released", p); }
                public void onMouseRightClicked(TreePath p, MouseEvent e) { record("rightClicked", p); }
                public void onMouseRightPressed(TreePath p, MouseEvent e) { record("rightPressed", p); }
                public void onMouseRightReleased(TreePath p, MouseEvent e) { record("rightReleased", p); }
            });
            // Expanding A gives a1 and a2 rows that can be clicked; B stays collapsed, so b1 has
            // no row.
            m_Tree.expandPath(path(m_A));
            m_Frame = new JFrame();
            m_Frame.add(new JScrollPane(m_Tree));
            m_Frame.setSize(300, 300);
            m_Frame.setVisible(true);
        });
    }

    @AfterEach
    void dispose() throws Exception {
        // Disposes the frame after each test so windows do not pile up.
        SwingUtilities.invokeAndWait(() -> m_Frame.dispose());
    }

    @Test
    void clicksReachTheHandlerWithThePathUnderThePointer() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            click(m_A1, false);
            click(m_B, true);
            Rectangle last = m_Tree.getRowBounds(m_Tree.getRowCount() - 1);
            // A press 40 pixels below the last row hits no node, so the handler receives a null
            // path.
            mouse(MouseEvent.MOUSE_PRESSED, 5, last.y + last.height + 40, false);
        });
        assertEquals(List.of("pressed a1", "released a1", "clicked a1",
                "rightPressed B", "rightReleased B", "rightClicked B", "pressed null"), m_Calls);
    }

    @Test
    void rightPressSelectsAnUnselectedNodeButKeepsASelectionHoldingIt() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            m_Tree.setSelectionPath(path(m_B));
            // A right press on a node outside the selection replaces the selection with that node
            // alone.
            click(m_A1, true);
            assertArrayEquals(new TreePath[] { path(m_A1) }, m_Tree.getSelectionPaths());

            m_Tree.setSelectionPaths(new TreePath[] { path(m_A1), path(m_A2) });
            // When the right-pressed node is already part of a multiple selection, the whole
            // selection is kept.
            click(m_A2, true);
            assertEquals(2, m_Tree.getSelectionCount());
            assertTrue(m_Tree.isPathSelected(path(m_A1)) && m_Tree.isPathSelected(path(m_A2)));
        });
    }

    @Test
    void expansionStateSurvivesAModelChange() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            m_Tree.expandPath(path(m_B));
            // The state is saved before the model changes, and reload collapses A, as the next
            // assert shows.
            m_Tree.saveExpansionState();
            m_Model.insertNodeInto(new DefaultMutableTreeNode("a3"), m_A, 2);
            m_Model.reload();
            assertFalse(m_Tree.isExpanded(path(m_A)));
            // Restoring expands A and B again by path, even though A gained a child in between.
            m_Tree.restoreExpansionState();
            assertTrue(m_Tree.isExpanded(path(m_A)));
            assertTrue(m_Tree.isExpanded(path(m_B)));
            assertEquals(3, m_A.getChildCount());
        });
    }

    private void record(String call, TreePath path) {
        // A null path is logged as the text "null", which the click test expects.
        m_Calls.add(call + " " + (path == null ? null : path.getLastPathComponent()));
    }

    /**
     * Sends press, release and click at the centre of the node's bounds, in the order a real click
     * produces.
     */
    private void click(DefaultMutableTreeNode node, boolean right) {
        Rectangle r = m_Tree.getPathBounds(path(node));
        for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED }) {
            mouse(id, r.x + r.width / 2, r.y + r.height / 2, right);
        }
    }

    /**
     * The flag sets both the modifier mask and the button; the click count is 1, and the event is
     * not a popup trigger.
     */
    private void mouse(int id, int x, int y, boolean right) {
        m_Tree.dispatchEvent(new MouseEvent(m_Tree, id, System.currentTimeMillis(),
                right ? InputEvent.BUTTON3_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false,
                right ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1));
    }

    private TreePath path(DefaultMutableTreeNode node) {
        return new TreePath(m_Model.getPathToRoot(node));
    }

    private static DefaultMutableTreeNode add(DefaultMutableTreeNode parent, String name) {
        DefaultMutableTreeNode child = new DefaultMutableTreeNode(name);
        parent.add(child);
        return child;
    }
}
