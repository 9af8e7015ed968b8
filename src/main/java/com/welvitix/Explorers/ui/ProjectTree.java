/*
 * A project tree that, when editable, supports renaming in place with a filename field and drag
 * and drop of project items. Editing is refused for any node whose item, or any item beneath it,
 * is modified, and in the JP edition for the root as well. The tree renders with
 * ProjectNodeRenderer, builds its editor around that renderer, and offers helpers that select a
 * node directly or by file. Two flags, for moving items outside and for accepting only CSF drops,
 * are only stored and returned here.
 */
package com.welvitix.Explorers.ui;

import com.commonplatform.framework.ui.Application;
import com.commonplatform.framework.ui.JTreeEx;
import com.commonplatform.framework.ui.MessageDialog;
import com.welvitix.Edition;
import com.welvitix.WELVITIXPreferences;
import com.welvitix.treemodel.DefaultProjectTreeNode;
import com.welvitix.treemodel.ProjectItemNode;
import com.welvitix.treemodel.ProjectNodeRenderer;
import com.welvitix.treemodel.ProjectTreeModel;
import com.welvitix.ui.FilenameTextField;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.util.EventObject;

import javax.swing.DefaultCellEditor;
import javax.swing.DropMode;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@SuppressWarnings("serial")
public class ProjectTree extends JTreeEx {
    /**
     * Used only to log sibling names while checking for a duplicate name.
     */
    private static Logger m_log = LogManager.getLogger(ProjectTree.class);
    private boolean canItemsMoveOutside = false;
    private boolean acceptDropCSFOnly;

    public ProjectTree() {
        this(true);
    }

    /**
     * A non-editable tree gets no cell editor, drop mode or transfer handler, and dragging is
     * turned off too.
     */
    public ProjectTree(boolean editable) {
        setEditable(editable);
        setDragEnabled(editable);
        setContextItemsSameType(false);
        setInvokesStopCellEditing(true);
        // The renderer has to be set before createDefaultCellEditor runs, since that method casts
        // getCellRenderer to DefaultTreeCellRenderer.
        setCellRenderer(new ProjectNodeRenderer());

        if (editable) {
            setCellEditor(createDefaultCellEditor());
            setDropMode(DropMode.ON);
            setTransferHandler(new ProjectItemTransferHandler(this));
        }

        if (WELVITIXPreferences.getEdition() != Edition.JP) {
            setToggleClickCount(-1); // disable tree expand/collapse on
            // double-click
        }
    }

    /**
     * Any selected node that is modified cannot be edited in the tree of project
     * explorer.
     */
    @Override
    public boolean isPathEditable(TreePath path) {
        // The check covers the whole subtree, so a folder node is locked while any item under it
        // is modified.
        boolean isModified = isItemModified(path.getLastPathComponent());
        return !isModified;
    }

    /**
     * Checks whether this item, or any of the items under it, are modified.
     * 
     * @param projectObject The object to check.
     */
    private boolean isItemModified(Object projectObject) {
        // A node that is not a ProjectItemNode counts as unmodified itself but is still searched
        // through its children; the instanceof test also excludes null.
        boolean isModified = projectObject != null && projectObject instanceof ProjectItemNode
                && ((ProjectItemNode) projectObject).getProjectItem().isModified();

        if (projectObject != null) {
            // Get the tree model
            ProjectTreeModel treeModel = (ProjectTreeModel) this.getModel();

            // Children are read through the tree model, and leaves end the recursion with a child
            // count of zero; every child is visited even after a match, because the OR assignment
            // does not leave the loop.
            for (int i = 0; i < treeModel.getChildCount(projectObject); i++) {
                isModified |= isItemModified(treeModel.getChild(projectObject, i));
            }
        }

        return isModified;
    }

    @Override
    public void startEditingAtPath(TreePath path) {
        ProjectTreeModel treeModel = (ProjectTreeModel) this.getModel();

        // Editing proceeds for any non-root node, and for the root unless the edition is JP; a
        // request on the root in the JP edition is silently ignored.
        if (!path.getLastPathComponent().equals(treeModel.getRoot())
                || (WELVITIXPreferences.getEdition() != Edition.JP)) {

            super.startEditingAtPath(path);
        }
    }

    protected TreeCellEditor createDefaultCellEditor() {

        // The cast relies on the renderer installed in the constructor being a
        // DefaultTreeCellRenderer.
        DefaultTreeCellRenderer renderer = (DefaultTreeCellRenderer) getCellRenderer();

        DefaultCellEditor cellEditor = new DefaultCellEditor(new FilenameTextField(10)) {

            private static final long serialVersionUID = 1L;

            public boolean shouldSelectCell(EventObject event) {
                return super.shouldSelectCell(event);
            }

            public Component getTreeCellEditorComponent(JTree tree, Object value, boolean isSelected, boolean expanded,
                    boolean leaf, int row) {
                // The base editor fills the text field from the node value; the cast below holds
                // because this editor was built around a FilenameTextField.
                Component comp = super.getTreeCellEditorComponent(tree, value, isSelected, expanded, leaf, row);
                if (value instanceof ProjectItemNode && ((ProjectItemNode) value).getProjectItem().isModified()) {
                    // if the item is modified, show its plain item name.
                    String label = ((ProjectItemNode) value).getProjectItem().getName();
                    ((FilenameTextField) comp).setText(label);
                }
                return comp;
            }
        };

        // One click starts editing instead of the default two; DefaultTreeCellEditor then wraps
        // the editor so the node's icon stays beside the text field.
        cellEditor.setClickCountToStart(1);
        return new DefaultTreeCellEditor(this, renderer, cellEditor);
    }

    /**
     * Packs the dragged paths into a ProjectTreeTransferable for the drag-and-drop handling.
     */
    protected Transferable getTransferable(TreePath[] path) {
        return new ProjectTreeTransferable(path);
    }

    /**
     * Selects the specified node in the tree.
     */
    public void selectAndEditNode(DefaultProjectTreeNode node) {
        // The path comes from the model's path to the root, so the node must belong to this tree's
        // model; scrolling and selecting come first so the editor opens on a visible, selected
        // row.
        ProjectTreeModel treeModel = (ProjectTreeModel) this.getModel();
        TreeNode[] nodes = treeModel.getPathToRoot(node);
        TreePath path = new TreePath(nodes);
        scrollPathToVisible(path);
        setSelectionPath(path);
        startEditingAtPath(path);
    }

    /**
     * Finds the node associated with the file and selects it.
     * 
     * @param file The file for the node to be selected on.
     */
    public void selectNode(File file) {
        ProjectTreeModel treeModel = (ProjectTreeModel) this.getModel();
        // When no node matches the file the selection is cleared, so the previous selection does
        // not remain.
        DefaultProjectTreeNode node = treeModel.getNode(file);

        if (node != null) {
            TreeNode[] nodes = treeModel.getPathToRoot(node);
            TreePath path = new TreePath(nodes);
            scrollPathToVisible(path);
            setSelectionPath(path);
        } else {
            setSelectionPath(null);
        }
    }

    public void setCanMoveItemsOutside(boolean canMove) {
        canItemsMoveOutside = canMove;
    }

    public boolean canMoveItemsOutside() {
        return canItemsMoveOutside;
    }

    public void setAcceptDropCSFOnly(boolean acceptDropCSFOnly) {
        this.acceptDropCSFOnly = acceptDropCSFOnly;
    }

    public boolean isAcceptDropCSFOnly() {
        return acceptDropCSFOnly;
    }

    /**
     * Checks whether a child of the node's parent already has the given name,
     * ignoring case.
     */
    protected boolean siblingExists(DefaultProjectTreeNode node, String nodeName) {
        // The node must have a parent. The node itself is among the children compared, so its own
        // current name counts as a match. Matching ignores case, so "Data.csv" clashes with
        // "data.CSV".
        DefaultProjectTreeNode parent = (DefaultProjectTreeNode) node.getParent();
        DefaultProjectTreeNode sibling = (DefaultProjectTreeNode) parent.getFirstChild();

        while (sibling != null) {
            String name = sibling.getProjectItem().getName();
            m_log.debug(name);

            if (nodeName.compareToIgnoreCase(name) == 0) {
                return true;
            }

            sibling = (DefaultProjectTreeNode) parent.getChildAfter(sibling);
        }

        return false;
    }

    /**
     * Editor that rejects a new name clashing with a sibling's name, beeping and showing an error
     * dialog on the main frame.
     */
    @SuppressWarnings("unused")
    class ProjectTreeCellEditor extends DefaultTreeCellEditor {
        protected TreePath m_selectedPath = null;

        public ProjectTreeCellEditor(JTree tree, DefaultTreeCellRenderer renderer, TreeCellEditor editor) {
            super(tree, renderer, editor);
        }

        /**
         * Sets an instance variable to the currently selected path.
         */
        protected void prepareForEditing() {
            super.prepareForEditing();
            m_selectedPath = getSelectionPath();
        }

        /**
         * Verifies that the changed name does not clash with a sibling node.
         */
        public boolean stopCellEditing() {
            // A name is checked only after the wrapped editor accepts it; returning false keeps
            // the editor open so the user can choose another name.
            if (super.stopCellEditing()) {
                TreePath selected = getSelectionPath();

                if (selected == null) {
                    return false;
                }

                DefaultProjectTreeNode node = (DefaultProjectTreeNode) getSelectionPath().getLastPathComponent();

                if (ProjectTree.this.siblingExists(node, getCellEditorValue().toString())) {
                    Toolkit.getDefaultToolkit().beep();
                    Frame frame = Application.getInstance().getMainFrame();
                    MessageDialog.showErrorDialog(frame, "Project Tree", ResourceManager.getString("ITEM_EXISTS"));

                    return false;
                }

                return true;
            }

            return false;
        }

        public Component getTreeCellEditorComponent(JTree tree, Object value, boolean isSelected, boolean expanded,
                boolean leaf, int row) {
            return super.getTreeCellEditorComponent(tree, value, isSelected, expanded, leaf, row);
        }
    }
}
