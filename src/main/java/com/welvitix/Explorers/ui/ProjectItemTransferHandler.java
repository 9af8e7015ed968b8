package com.welvitix.Explorers.ui;

import com.commonplatform.dataio.Project.Project;
import com.commonplatform.dataio.Project.ProjectObject;
import com.welvitix.Util;
import com.welvitix.treemodel.DefaultProjectTreeNode;
import com.welvitix.treemodel.ProjectFolderItemNode;
import com.welvitix.treemodel.ProjectNode;
import com.welvitix.treemodel.ProjectTreeModel;

import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.tree.TreePath;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * An implementation of javax.swing.TransferHandler for data transfer
 * between a ProjectTree instance and other DND-compliant objects.
 *
 */
public class ProjectItemTransferHandler extends TransferHandler {

    private static final long serialVersionUID = -4681536991180390914L;

    private static final Logger m_log = LogManager.getLogger(ProjectItemTransferHandler.class);

    /**
     * Map of <code>javax.swing.tree.TreePath</code> -- <code>Boolean</code>
     * entries to mark moved project items; the value tells whether the item
     * was moved to another project.
     */
    private static final Map<TreePath,Boolean> movedItems = new HashMap<>();

    /**
     * The instance of <code>ProjectTree</code> which uses this transfer handler.
     */
    private final ProjectTree projectTree;

    /**
     * Class constructor
     *
     * @param projectTree a <code>ProjectTree</code> instance for which the handler is created.
     */
    public ProjectItemTransferHandler(final ProjectTree projectTree) {
        this.projectTree = projectTree;
    }

    /*
     * (non-Javadoc)
     * Overridden method of <code>TransferHandler</code>.
     *
     * @see javax.swing.TransferHandler#createTransferable(javax.swing.JComponent)
     */
    @Override
    protected Transferable createTransferable(final JComponent c) {
        return projectTree.getTransferable(projectTree.getSelectionPaths());
    }

    /*
     * (non-Javadoc)
     * Overridden method of <code>TransferHandler</code>.
     *
     * @see javax.swing.TransferHandler#getSourceActions(javax.swing.JComponent)
     */
    @Override
    public int getSourceActions(final JComponent c) {

        Project sourceProject = ProjectExplorer.getInstance().getActiveProject();
        // Move is offered only when an active project exists and is neither archived nor locked.
        // Otherwise a drag can only copy, so the source project never loses items.
        boolean canModify = (sourceProject != null) && !sourceProject.isArchived() && !sourceProject.isLocked();

        return canModify ? COPY_OR_MOVE : COPY;
    }

    /*
     * (non-Javadoc)
     * Overridden method of <code>TransferHandler</code>.
     *
     * @see javax.swing.TransferHandler#exportDone(javax.swing.JComponent, java.awt.datatransfer.Transferable, int)
     */
    @Override
    protected void exportDone(final JComponent source, final Transferable data, final int action) {

        try {
            // Runs on the source side after the drop finishes. Items are deleted only for a MOVE,
            // and only when importData recorded them in movedItems, so paths that copyNodes
            // skipped stay in place.
            TreePath[] exportedPaths =
                    (TreePath[]) data.getTransferData(ProjectTreeTransferable.INFO_FLAVOR);
            ProjectTree sourceTree = (ProjectTree) source;
            ProjectTreeModel sourceTreeModel = (ProjectTreeModel) sourceTree.getModel();

            int deletedPathsCount = 0;
            if(action == MOVE) {
                for(TreePath exportedPath : exportedPaths) {
                    // remove both reads and clears the entry. The map is static, so a record put
                    // by the drop side's handler is seen here even when the two trees have
                    // separate handlers. A null means the path was not moved.
                    Boolean interProject = movedItems.remove(exportedPath);
                    //if an item is moved between projects and the drop target cannot
                    //move outside of current project, do not delete the items
                    if(interProject != null) {
                        // A move inside one project always deletes the original. A move to another
                        // project deletes it only when this handler's tree allows moving items
                        // outside.
                        if(!interProject || projectTree.canMoveItemsOutside()) {
                            sourceTreeModel.delete((DefaultProjectTreeNode)exportedPath.getLastPathComponent(), false);
                            deletedPathsCount++;
                        }
                    }
                }
            }
            //save only if something has been deleted
            if(deletedPathsCount > 0) {
                // All exported paths are taken to belong to one project, so only the first path's
                // project is saved, once for all deletions. This saves the source of every move,
                // which importData does not save.
                ProjectObject sourceItem = ((DefaultProjectTreeNode)exportedPaths[0].getLastPathComponent()).getProjectItem();
                Project sourceProject = sourceItem.getProject();
                if(sourceProject != null) {
                    sourceProject.save();
                }
            }
        } catch (IOException ioe) {
            m_log.error("Cannot obtain transferrable paths", ioe);
        } catch (UnsupportedFlavorException ufe){
            m_log.error("Cannot obtain transferrable paths", ufe);
        }
    }

    /*
     * (non-Javadoc)
     * Overridden method of <code>TransferHandler</code>.
     *
     * @see javax.swing.TransferHandler#canImport(javax.swing.TransferHandler.TransferSupport)
     */
    @Override
    public boolean canImport(final TransferSupport support) {

        //If tree is empty: no drop allowed
        if (projectTree.getModel().getRoot() == null) {
            return false;
        }

        //If not right data format: no drop allowed
        if (!support.getTransferable().isDataFlavorSupported(ProjectTreeTransferable.INFO_FLAVOR)) {
            return false;
        }

        //Get drop location info (if no drop target selected, use root path)
        TreePath dropPath = ((JTree.DropLocation) support.getDropLocation()).getPath();
        if (dropPath == null) {
            // Row 0 stands in for a drop on empty space.
            dropPath = projectTree.getPathForRow(0);
        }
        Object dropItem = dropPath.getLastPathComponent();

        if (dropItem == null || !(dropItem instanceof DefaultProjectTreeNode)) {
            return false;
        }
        Project dropProject = ((DefaultProjectTreeNode)dropItem).getProject();

        //only if drop target project is not archived and is not locked
        if ((dropProject == null) || dropProject.isArchived() || dropProject.isLocked()) {
            return false;
        }


        //determine what exactly is being imported.  If an error occurs,
        //return false.
        TreePath[] importedPaths = null;
        try {
            importedPaths =
                (TreePath[]) support.getTransferable().getTransferData(ProjectTreeTransferable.INFO_FLAVOR);
        } catch (IOException ioe) {
            m_log.error("Cannot obtain transferrable paths", ioe);
            return false;
        } catch (UnsupportedFlavorException ufe){
            m_log.error("Cannot obtain transferrable paths", ufe);
            return false;
        }
        if(importedPaths == null || importedPaths.length == 0) {
            return false;
        }

        //The tree paths that cannot be dropped on:
        //itself, and its direct parent
        Set<TreePath> forbiddenDropPaths = new HashSet<TreePath>();
        boolean importingProject = false;
        for (TreePath path : importedPaths) {
            forbiddenDropPaths.add(path);
            if (path.getParentPath() != null) {
                forbiddenDropPaths.add(path.getParentPath());
            }
            // Whole project nodes are never importable; a single project node in the selection
            // rejects the drop.
            importingProject |=  (path.getLastPathComponent() instanceof ProjectNode);
        }

        // Only folder items and project nodes are drop targets, so a drop on a plain item is
        // refused here, although importData could climb to its folder.
        boolean validDropLocation = (dropPath.getLastPathComponent() instanceof ProjectFolderItemNode) ||
                (dropPath.getLastPathComponent() instanceof ProjectNode);

        return  validDropLocation && !forbiddenDropPaths.contains(dropPath) && !importingProject;
    }

    /*
     * (non-Javadoc)
     * Overridden method of <code>TransferHandler</code>.
     *
     * @see javax.swing.TransferHandler#importData(javax.swing.TransferHandler.TransferSupport)
     */
    @Override
    public boolean importData(final TransferSupport support) {

        // Repeats every canImport check, so a call that skips canImport still cannot import into
        // an archived or locked project or onto a forbidden path.
        if(!canImport(support))
            return false;

        if(support.getDropAction() != COPY && support.getDropAction() != MOVE)
            //tackle COPY or MOVE actions only
            return false;

        //determine what exactly is being imported.  If an error occurs,
        //return false.
        TreePath[] importedPaths = null;
        try {
            importedPaths =
                (TreePath[]) support.getTransferable().getTransferData(ProjectTreeTransferable.INFO_FLAVOR);
        } catch (IOException ioe) {
            m_log.error("Cannot obtain transferrable paths", ioe);
            return false;
        } catch (UnsupportedFlavorException ufe){
            m_log.error("Cannot obtain transferrable paths", ufe);
            return false;
        }
        if(importedPaths == null || importedPaths.length == 0) {
            return false;
        }

        importedPaths = Util.removeDescendants(importedPaths);

        //Get drop location info (if no drop target selected, use root path)
        TreePath dropPath = ((JTree.DropLocation) support.getDropLocation()).getPath();
        if (dropPath == null) {
            dropPath = projectTree.getPathForRow(0);
        }

        //determine the nearest drop target node or its parent if not a folder
        //(drop object must be a folder)
        DefaultProjectTreeNode dropNode = (DefaultProjectTreeNode)dropPath.getLastPathComponent();
        // Walks up to the nearest ancestor whose file is a directory, so the copy always lands in
        // a folder.
        while(!dropNode.getFilePath().isDirectory()) { //drop object is not a folder
            dropPath = dropPath.getParentPath();
            dropNode = (DefaultProjectTreeNode)dropPath.getLastPathComponent();
        }


        Util.setWaitCursor(ProjectExplorer.getInstance(), true);

        try {
            //source paths are supposed to be under 1 project
            ProjectObject sourceItem = ((DefaultProjectTreeNode)importedPaths[0].getLastPathComponent()).getProjectItem();
            Project sourceProject = sourceItem.getProject();
            Project targetProject = dropNode.getProjectItem().getProject();

            boolean moveNodes = support.getDropAction() == MOVE;
            // Node-changed events are requested only for a move within one project.
            boolean fireNodeChanged = (sourceProject == targetProject) && moveNodes;

            ProjectTreeModel targetTreeModel = (ProjectTreeModel)projectTree.getModel();

            List<TreePath> copiedPaths =
                targetTreeModel.copyNodes(importedPaths, dropPath, fireNodeChanged, projectTree.isAcceptDropCSFOnly(), moveNodes);
            if(copiedPaths.size() > 0) {
                // Saving is split with exportDone. The target is saved here when the projects
                // differ, and the single project is saved here only for a same-project COPY. A
                // same-project MOVE is saved by exportDone after the originals are deleted.
                boolean saveTargetProject = sourceProject != targetProject;
                if(saveTargetProject) {
                    targetProject.save();
                }
                boolean saveSourceProject = (sourceProject == targetProject) && (support.getDropAction() == COPY);
                if(saveSourceProject) {
                    sourceProject.save();
                }
                // Expands the root so the dropped items are visible when the tree was collapsed.
                TreePath rootPath = new TreePath(targetTreeModel.getRoot());
                if(!projectTree.isExpanded(rootPath)) {
                    projectTree.expandPath(rootPath);
                }

                if(moveNodes) {
                    // Only paths that copyNodes returned are recorded. The value is true for a
                    // cross-project move and tells exportDone that canMoveItemsOutside must also
                    // hold.
                    for(TreePath importedPath : importedPaths) {
                        if(copiedPaths.contains(importedPath))
                            movedItems.put(importedPath, sourceProject != targetProject);
                    }
                }
            }
            // The wait cursor is reset on both the normal exit and the IOException exit.
            Util.setWaitCursor(ProjectExplorer.getInstance(), false);
            return  true;

        } catch(IOException ioe) {
            Util.setWaitCursor(ProjectExplorer.getInstance(), false);
            m_log.error("Error while saving project", ioe);
            String errorMessage = ResourceManager.getString("DND_COPY_PROJECT_ITEM_ERROR") + " " +
                    ioe.getLocalizedMessage();
            String title = ResourceManager.getString("DND_SUPPORT");
            JOptionPane.showMessageDialog(projectTree,errorMessage,title,JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }

}
