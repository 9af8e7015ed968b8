package com.welvitix.treemodel;

import com.commonplatform.dataio.Project.Project;
import com.commonplatform.dataio.Project.ProjectManager;
import com.commonplatform.dataio.Project.ProjectObject;
import com.welvitix.CACheFileType;
import com.welvitix.Explorers.ui.ProjectMRUList;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * ProjectTreeModel - the project tree: the displayed project (EU edition) or the projects folders under a root (JP
 * edition). Renames, deletes and drag and drop change the files on disk and the projects along with the nodes.
 */
public class ProjectTreeModel extends DefaultTreeModel {

    private static final long serialVersionUID = 1L;

    private static final Logger m_log = LogManager.getLogger(ProjectTreeModel.class);

    public ProjectTreeModel() {
        super(null);
    }

    public ProjectTreeModel(ProjectNode root) {
        super(root);
    }

    @Override
    public DefaultMutableTreeNode getRoot() {
        return (DefaultMutableTreeNode) super.getRoot();
    }

    /** Shows a projects folder with its projects under the root, which is made on the first call. */
    public void add(File projectsFolder) {
        if (getRoot() == null) {
            setRoot(new DefaultMutableTreeNode("Projects"));
        }
        ProjectManager.loadProjects(projectsFolder.getPath());
        insertNodeInto(new ProjectsFolderNode(ProjectManager.getProjects(projectsFolder.getPath())), getRoot(),
                getRoot().getChildCount());
    }

    /** Adds the node as the parent's last child; with no parent the node becomes the root. */
    public void addNode(DefaultProjectTreeNode node, DefaultProjectTreeNode parent) {
        if (parent == null) {
            setRoot(node);
        } else {
            insertNodeInto(node, parent);
        }
    }

    public void insertNodeInto(DefaultProjectTreeNode node, DefaultProjectTreeNode parent) {
        insertNodeInto(node, parent, parent.getChildCount());
    }

    /** Removes the node, its item from its project and its files from disk. */
    public void delete(DefaultProjectTreeNode node) {
        delete(node, true);
    }

    /** Removes the node and its item from its project; with deleteFiles also its files from disk. */
    public void delete(DefaultProjectTreeNode node, boolean deleteFiles) {
        if (node.getParent() != null) {
            removeNodeFromParent(node);
        }
        ProjectObject item = node.getProjectItem();
        Project project = item.getProject();
        if (project != null && project != item) {
            project.removeItem(item);
        }
        if (deleteFiles) {
            FileUtils.deleteQuietly(item.getFile());
        }
    }

    /**
     * Moves or copies the nodes' items (with their files) into the folder or project of the target path.
     *
     * @param fireNodesChanged tell the listeners the old and new paths of moved files
     * @param csfOnly take only chemical samples (.csf)
     * @return the source paths that were moved or copied
     */
    public List<TreePath> copyNodes(TreePath[] sources, TreePath target, boolean fireNodesChanged, boolean csfOnly,
            boolean move) throws IOException {
        DefaultProjectTreeNode targetNode = (DefaultProjectTreeNode) target.getLastPathComponent();
        ProjectObject targetItem = targetNode.getProjectItem();
        Map<File, File> updated = new LinkedHashMap<File, File>();
        List<TreePath> copied = new ArrayList<TreePath>();
        for (TreePath source : sources) {
            ProjectObject item = ((DefaultProjectTreeNode) source.getLastPathComponent()).getProjectItem();
            if (!csfOnly || CACheFileType.CSF.matches(item.getName())) {
                ProjectObject copy = item.copyTo(targetItem.getFile(), move, updated);
                targetItem.addItem(copy);
                insertNodeInto(DefaultProjectTreeNode.create(copy), targetNode);
                copied.add(source);
            }
        }
        if (fireNodesChanged && !updated.isEmpty()) {
            fireNodesChanged(target.getPath(), null, null, updated);
        }
        return copied;
    }

    /** Builds the node's children again from its item's sub-items. */
    public void rebuild(DefaultProjectTreeNode node) {
        node.removeAllChildren();
        node.addChildren();
        nodeStructureChanged(node);
    }

    /** The first node showing the file, or null. */
    public DefaultProjectTreeNode getNode(File file) {
        List<DefaultProjectTreeNode> nodes = getNodes(file);
        return nodes.isEmpty() ? null : nodes.get(0);
    }

    /** Every node showing the file. */
    public ArrayList<DefaultProjectTreeNode> getNodes(File file) {
        ArrayList<DefaultProjectTreeNode> nodes = new ArrayList<DefaultProjectTreeNode>();
        if (getRoot() != null) {
            Enumeration<TreeNode> all = getRoot().preorderEnumeration();
            while (all.hasMoreElements()) {
                TreeNode node = all.nextElement();
                if (node instanceof DefaultProjectTreeNode
                        && ((DefaultProjectTreeNode) node).getFilePath().equals(file.getAbsoluteFile())) {
                    nodes.add((DefaultProjectTreeNode) node);
                }
            }
        }
        return nodes;
    }

    /**
     * Renames the node's project or item on disk to the edited name (a project: its folder and its XML), updates the
     * items' paths, saves, and tells the listeners the old and new paths.
     */
    @Override
    public void valueForPathChanged(TreePath path, Object newValue) {
        DefaultProjectTreeNode node = (DefaultProjectTreeNode) path.getLastPathComponent();
        ProjectObject item = node.getProjectItem();
        String name = newValue.toString().trim();
        if (node instanceof ProjectsFolderNode || node.getProject().isArchived() || name.isEmpty()
                || name.equals(item.getName())) {
            return;
        }
        File oldFile = item.getFile();
        try {
            Map<File, File> updated = item.rename(name);
            if (node instanceof ProjectNode) {
                ProjectMRUList.update(oldFile.getPath(), item.getPath());
            }
            TreeNode parent = node.getParent();
            if (parent == null) {
                fireNodesChanged(path.getPath(), null, null, updated);
            } else {
                fireNodesChanged(getPathToRoot(parent), new int[] {parent.getIndex(node)}, new Object[] {node}, updated);
            }
        } catch (IOException e) {
            m_log.warn("Cannot rename " + oldFile + " to " + name, e);
        }
    }

    private void fireNodesChanged(Object[] parentPath, int[] indices, Object[] children, Map<File, File> updated) {
        TreeModelEvent event = new TreeModelNodesChangedEvent(this, parentPath, indices, children, updated);
        for (TreeModelListener listener : getTreeModelListeners()) {
            listener.treeNodesChanged(event);
        }
    }
}
