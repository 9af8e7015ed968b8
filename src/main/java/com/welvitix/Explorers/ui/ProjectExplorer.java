/*
 * Shows projects as a tree in a dockable tool window and keeps that tree, the project files on
 * disk and registered listeners in step. One instance is made by initialize and fetched through
 * getInstance. Its ProjectTreeModel is the shared state that the display, lookup and add methods
 * read or replace, and the tree control is pointed at it whenever it is replaced. Tree clicks and
 * the Delete key become fire* notifications to ProjectExplorerListener objects, and most of those
 * unlock the node's project first. Events from model builders, samples, spreadsheets and the
 * application update item flags (modified, open, valid, type) on the matching nodes and tell the
 * model to redraw them. In the EU edition the active project is the root node; in the JP edition
 * setupProjects adds each project collection's root folder, and the active project follows the
 * selection.
 */
package com.welvitix.Explorers.ui;

import com.commonplatform.dataio.Project.FragmentLibrary;
import com.commonplatform.dataio.Project.Project;
import com.commonplatform.dataio.Project.ProjectItem;
import com.commonplatform.dataio.Project.ProjectItemFactory;
import com.commonplatform.dataio.Project.ProjectList;
import com.commonplatform.dataio.Project.ProjectManager;
import com.commonplatform.dataio.Project.ProjectObject;
import com.commonplatform.framework.ui.ApplicationEvent;
import com.commonplatform.framework.ui.ApplicationListener;
import com.commonplatform.framework.ui.DockableTreeControl;
import com.commonplatform.framework.ui.JTreeEx;
import com.commonplatform.framework.ui.TreeControlMouseHandler;
import com.welvitix.CACheFileType;
import com.welvitix.DocumentType;
import com.welvitix.Edition;
import com.welvitix.Explorers.ui.Menus.ProjectExplorerContextMenu;
import com.welvitix.Explorers.ui.actions.DeleteItemsAction;
import com.welvitix.NewProjectItem;
import com.welvitix.NewProjectItems;
import com.welvitix.WELVITIXPreferences;
import com.welvitix.chemicalsample.ChemicalSampleChangeEvent;
import com.welvitix.chemicalsample.ChemicalSampleChangeListener;
import com.welvitix.dialog.CACheFileChooser;
import com.welvitix.modelbuilders.ModelBuilderEvent;
import com.welvitix.modelbuilders.ModelBuilderListener;
import com.welvitix.procedure.InterestingIOFiles;
import com.welvitix.treemodel.DefaultProjectTreeNode;
import com.welvitix.treemodel.ProjectFolderItemNode;
import com.welvitix.treemodel.ProjectItemNode;
import com.welvitix.treemodel.ProjectNode;
import com.welvitix.treemodel.ProjectTreeModel;
import com.welvitix.treemodel.TreeModelNodesChangedEvent;
import com.welvitix.window.ChemSampModifiedEvent;
import com.welvitix.window.ChemSampSelectionModifiedEvent;
import com.welvitix.window.ChemSampSharedContainerListener;
import com.welvitix.window.ChemicalSampleSwapEvent;
import com.welvitix.window.SpreadsheetListener;
import com.welvitix.window.SpreadsheetModifiedEvent;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.ToolTipManager;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.filechooser.FileSystemView;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.undo.UndoManager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * ProjectExplorer.java - This class is the Project Explorer tool window in the main desktop application
 */
public class ProjectExplorer extends DockableTreeControl
                          implements TreeControlMouseHandler, KeyListener, TreeModelListener, ModelBuilderListener,
                          ChemicalSampleChangeListener, ChemSampSharedContainerListener, SpreadsheetListener, ApplicationListener {

    private static final long serialVersionUID = 1L;

    private static Logger m_log = LogManager.getLogger (ProjectExplorer.class);

    /**
     * Receivers of every fire* notification, called in the order they were added; the Vector keeps
     * duplicates, so a listener added twice is notified twice.
     */
    private Vector <ProjectExplorerListener> m_listeners = new Vector <ProjectExplorerListener> ();

    /**
     * Model the tree currently shows. displayProject replaces it with a new instance, and each new
     * instance gets this explorer as TreeModelListener so rename events still reach updatePaths.
     */
    private ProjectTreeModel m_projectPaths;

    /**
     * Given at construction and only handed out through getUndoManager; nothing else in this class
     * uses it.
     */
    private UndoManager m_UndoManager;

    /**
     * Set once by initialize and null until then; no synchronization guards it.
     */
    private static ProjectExplorer m_Instance;

    /**
     * Before initialize has run this prints to standard error and returns null, so any caller that
     * dereferences the result depends on initialize having been called first.
     */
    public static ProjectExplorer getInstance() {
        if (m_Instance == null) {
            System.err.println ("ProjectExplorer has not been initialized");
            return null;
        } else {
            return m_Instance;
        }
    }

    /**
     * Initialize project explorer. Must be called before getInstance() so "singleton" pattern used in ProjectExplorer will actually produce
     * only one instance. Program flow may make it so we cannot use containers to facilitate hooking up command execution and clipboard
     * activity after the Projectexplorer instance is made, and so would otherwise hook ui action up multiple times necessitating a flag to
     * see if it's been done before, so easier to just initialize here.
     *
     * @param undoManager the undo manager
     * @return true if the instance was created, false if it already existed
     */
    public static boolean initialize ( UndoManager undoManager ) {
        // A second call leaves the existing instance, its model and its listeners untouched and
        // reports false.
        if (m_Instance != null) {
            System.err.println ("Attempting to re-instantiante ProjectExplorer");
            return false;
        } else {
            m_Instance =  new ProjectExplorer (undoManager, ResourceManager.getString("PE_TITLE"));
            return true;
        }
    }
    /**
     * Instantiates a new project explorer.
     *
     * @param undoManager the undo manager
     * @param title the window title
     */
    protected ProjectExplorer ( UndoManager undoManager, String title ) {
        super (title, false);

        m_UndoManager = undoManager;
        // Registering as model listener routes rename events to updatePaths and structure changes
        // to path expansion.
        m_projectPaths = new ProjectTreeModel ();
        m_projectPaths.addTreeModelListener (this);
        m_Tree.setModel (m_projectPaths);
        // Clicks come back through onMouseClicked and onMouseRightReleased; key presses come back
        // through keyPressed.
        m_Tree.setMouseHandler (this);
        m_Tree.addKeyListener (this);
        // Without this registration the tree's nodes would show no tooltips.
        ToolTipManager.sharedInstance().registerComponent (m_Tree);
    }

    /**
     * Acts only in the JP edition. It adds one root path per known project collection, in
     * collection order, so two collections give two roots; other editions leave the model as it
     * is.
     */
    public void setupProjects () {
        if (WELVITIXPreferences.getEdition() == Edition.JP) {
            ArrayList <ProjectList> collection  = ProjectManager.getProjectCollections ();

            // With no collections yet, the default projects folder is resolved (possibly through
            // dialogs), its projects are loaded, and it becomes the only root path.
            if (collection.size() == 0) {
                File defaultPath = getOrMakeDefaultProjectsPath (this);
                ProjectManager.loadProjects (defaultPath.getPath());

                m_projectPaths.add (defaultPath);
            } else {
                for (int i = 0; i < collection.size(); i++) {
                    ProjectList projectList = collection.get (i);
                    m_projectPaths.add (projectList.getRootPath());
                }
            }

            // Swing only reports a model change when the old and new models differ, so setting
            // null first makes the tree reread m_projectPaths after the paths were added.
            m_Tree.setModel (null);
            m_Tree.setModel (m_projectPaths);

        }
    }

    /**
     * Method displayProject.
     *
     * @param projectFolder the folder project to display
     */
    public Project displayProject (File projectFolder) {
        // Replaces the shown model. A folder opens a project rooted at a new ProjectNode and fires
        // projectOpen; null fires projectClose for the active project, if there is one, and leaves
        // an empty model. Returns the project shown, or null for null input or on failure.
        Project displayed = null;
        try {
            // Cached node icons are dropped before the tree is rebuilt.
            DefaultProjectTreeNode.flushIconCache();
            if (projectFolder != null) {
                Project project = null;
                // A folder that passes isProject is opened from its files; any other folder gets a
                // project built from its path.
                if (isProject (projectFolder)) {
                   project = Project.open (projectFolder.getAbsolutePath(), null);
                } else {
                   // folder may be closed or open
                   project = Project.createFromPath (projectFolder.getAbsolutePath(), false);
                }
                ProjectNode node = new ProjectNode (project);
                // A new model is made rather than the old one being cleared, which is why the
                // listener has to be added again below.
                m_projectPaths = new ProjectTreeModel (node);
                displayed = project;
                fireProjectOpen (new ProjectExplorerEvent (node));
            } else {
                ProjectNode activeProjectNode = getActiveProjectNode();
                if (activeProjectNode != null)
                    fireProjectClose (new ProjectExplorerEvent (activeProjectNode));
                m_projectPaths = new ProjectTreeModel ();
            }

            // Runs for both the open and the close branch, so either new model reports back to
            // this explorer.
            m_projectPaths.addTreeModelListener (this);
            m_Tree.setModel (m_projectPaths);
            // The frame is shown only when a project was opened; closing leaves the frame as it
            // is.
            if (projectFolder != null)
               m_Instance.showFrame (true);
        } catch (Exception ex) {
            // Any exception from opening or from a listener lands here. The message uses the
            // localized text, then the plain message, and otherwise ends with a period.
            m_log.error ("Cannot open project", ex);
            String msg = "Cannot open project";
            if (ex.getLocalizedMessage() != null) {
                msg += ":\n" + ex.getLocalizedMessage();
            } else if (ex.getMessage() != null) {
                msg += ":\n" + ex.getMessage();
            } else {
                msg += ".";
            }
            JOptionPane.showMessageDialog (this, msg, "Open project", JOptionPane.ERROR_MESSAGE);
        }
        return displayed;
    }

    /**
     * Method isProject.
     * @param file File
     * @return boolean
     */
    public static boolean isProject (File file) {
        // A folder counts as a project when its name ends in .spa or when it holds an XML file
        // named after itself; for example, folder Alpha needs Alpha/Alpha.xml. For .spa only the
        // name is tested, not whether the path is a directory.
        File projectFile = new File (file, file.getName() + ".xml");
        // a folder ending in .spa also counts as a project
        return file.getName().endsWith (".spa") || projectFile.exists();
    }

    /**
     * getTreeControl casts the tree control to ProjectTree, so this method has to keep supplying
     * one.
     */
    protected JTreeEx makeTreeControl () {
        return new ProjectTree ();
    }

    @Override
    public ProjectTree getTreeControl() {
        return (ProjectTree) super.getTreeControl();
    }

    /**
     * Gets project path.
     * @param parent
     * @return File
     */
    public static File getOrMakeDefaultProjectsPath (Component parent) {
        // Uses the stored preference when that folder still exists. Otherwise it loops on a dialog
        // until a usable folder is chosen, stores it, and returns it. A cancelled folder chooser
        // just brings the dialog back.
        String projectsPath = WELVITIXPreferences.getDefaultProjectsPath();
        if (projectsPath != null) {
            File projectsPathToCheck = new File (projectsPath);
            if (!projectsPathToCheck.exists()) {
                // stored path no longer exists, ask for a new one
                projectsPath = null;
            }
        }
        while (projectsPath == null) {
            // The JP edition uses a folder name without the space.
            String folderName = WELVITIXPreferences.getEdition() == Edition.JP ? "WELVITIX_Projects" : "WELVITIX Projects";
            // The default location is a fixed folder name under the platform's default directory
            // from FileSystemView.
            File defaultLocation = new File(FileSystemView.getFileSystemView().getDefaultDirectory(), folderName);
            String msg = ResourceManager.getString("SELECT_PROJECTS_PATH", new Object[] {defaultLocation.getAbsolutePath()});
            String title = ResourceManager.getString("SELECT_PROJECTS_PATH_TITLE");
            String[] options = { ResourceManager.getString("SELECT_PROJECTS_PATH_TAKE"), ResourceManager.getString("SELECT_PROJECTS_PATH_SPECIFY") };
            int option = JOptionPane.showOptionDialog(parent, msg, title, JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
            // Index 1 is the specify button. Index 0, and -1 from closing the dialog, both take
            // the default location.
            if (option == 1) {
                JFileChooser fr = new JFileChooser (defaultLocation);
                fr.setFileSelectionMode (JFileChooser.DIRECTORIES_ONLY);

                if (fr.showOpenDialog (parent) == JFileChooser.APPROVE_OPTION) {
                    File selectedFolder = fr.getSelectedFile();
                    if (!selectedFolder.exists()) {
                        // If the folder cannot be created, createTempFile below throws, and the
                        // folder is rejected like any unwritable one.
                        selectedFolder.mkdirs();
                    }
                    try {
                        // Creating and deleting a temp file proves the folder is writable, and
                        // only then is it stored. On failure an error names the folder and the
                        // loop asks again.
                        File testFile = File.createTempFile("test", "txt", selectedFolder);
                        testFile.delete();
                        projectsPath = selectedFolder.getAbsolutePath();
                        WELVITIXPreferences.setDefaultProjectsPath(projectsPath);
                    } catch (IOException ioe) {
                        msg = ResourceManager.getString("SELECT_PROJECTS_PATH_INVALID", new Object[] {selectedFolder.getAbsolutePath()});
                        JOptionPane.showMessageDialog(parent, msg, title, JOptionPane.ERROR_MESSAGE);
                    }
                }
            } else {
                if (!defaultLocation.exists()) {
                    // The default folder is created if needed and stored without the write test
                    // used for a chosen folder.
                    defaultLocation.mkdirs();
                }
                projectsPath = defaultLocation.getAbsolutePath();
                WELVITIXPreferences.setDefaultProjectsPath(projectsPath);
            }
        }
        return new File (projectsPath);
    }

    /**
     * Walks up from the file's parent folder until some folder has a node in the model. For
     * /p/a/b/x.txt it tries /p/a/b, then /p/a, then /p, then the root, and finally falls back to
     * the active project node, which may be null.
     */
    public DefaultProjectTreeNode getSuitableParentNode (File file) {
        File walker = file.getParentFile ();
        // The file needs a parent folder, because walker is dereferenced in the loop below.
        DefaultProjectTreeNode targetNode = m_projectPaths.getNode (walker);

        while (targetNode == null && walker.getParentFile() != null) {
            walker = walker.getParentFile ();
            targetNode = m_projectPaths.getNode (walker);
        }
        if (targetNode == null) {
            targetNode = getActiveProjectNode();
        }
        return targetNode;
    }

    /**
     * Returns the live model. Its identity changes whenever displayProject runs, so callers should
     * fetch it again rather than keep it.
     */
    public ProjectTreeModel getProjectPaths() {
        return m_projectPaths;
    }

    public UndoManager getUndoManager() {
        return m_UndoManager;
    }

    /**
     * The menu appears only over a node; a right release on empty space does nothing.
     */
    private void showPopupMenu (TreePath selPath, MouseEvent e) {
        if (selPath != null) {
            ProjectExplorerContextMenu contextMenu = new ProjectExplorerContextMenu (this, selPath);
            contextMenu.show (m_Tree, e.getX(), e.getY());
        }
    }

    public boolean isProjectDisplayed () {
        DefaultMutableTreeNode root = m_projectPaths.getRoot();
        return root != null;
    }

    /**
     * EU edition: the root node if it is a project. JP edition: the single project
     * containing the current selection.
     *
     * @return the active project node, or null
     */
    public ProjectNode getActiveProjectNode () {
        ProjectNode result = null;
        // Editions other than EU and JP always get null.
        if (WELVITIXPreferences.getEdition() == Edition.EU) {
            DefaultMutableTreeNode root = m_projectPaths.getRoot();
            if (root != null && root instanceof ProjectNode) {
                result = (ProjectNode) root;
            }
        } else if (WELVITIXPreferences.getEdition() == Edition.JP) {
            // Collects the distinct projects across the selection. A project node counts itself,
            // an item node counts its nearest ProjectNode ancestor, and other node kinds add
            // nothing.
            HashSet <ProjectNode> projectNodes = new HashSet <ProjectNode>();
            if (m_Tree.getSelectionCount() > 0) {
               for (TreePath selectionPath : m_Tree.getSelectionPaths()) {
                  Object selected = selectionPath.getLastPathComponent();
                  if (selected instanceof ProjectNode) {
                      projectNodes.add ((ProjectNode)selected);
                  } else if (selected instanceof ProjectItemNode) {
                      TreeNode candidate = ((TreeNode) selected).getParent();
                      while (candidate != null && !(candidate instanceof ProjectNode)) {
                          candidate = candidate.getParent();
                        }
                        if (candidate != null && candidate instanceof ProjectNode) {
                            projectNodes.add ((ProjectNode)candidate);
                        }
                    }
                }
            }
            // Exactly one project is required. Two items from one project give that project, but
            // items from two projects, or no selection, give null.
            if (projectNodes.size() == 1) {
                result = projectNodes.iterator().next();
            }
        }
        return result;
    }

    /** Add listener. */
    public void addListener ( ProjectExplorerListener l ) {
        m_listeners.add ( l );
    }

    /** Removes listener. */
    public void removeListener ( ProjectExplorerListener l ) {
        // Removes only one occurrence of a listener that was added more than once.
        m_listeners.remove ( l );
    }

    /**
     * Unlocks the clicked node's project before any listener runs, notifies each listener in
     * order, and then requests focus in the window for this explorer.
     */
    public void fireItemOnceClicked ( ProjectExplorerEvent e ) {

        Project project = e.getNode().getProject();
        if (project != null) {
            project.unLock();
        }

        Iterator <ProjectExplorerListener> iterator = getListeners().iterator();
        ProjectExplorerListener listener = null;
        while ( iterator.hasNext() ) {
            listener = iterator.next ();
            listener.itemOnceClicked ( e );
        }
        requestFocusInWindow();
    }

    /**
     * Same unlocking as a single click, then itemDoubleClicked goes to each listener; focus is not
     * requested here.
     */
    public void fireItemDoubleClicked ( ProjectExplorerEvent e ) {

        Project project = e.getNode().getProject();
        if (project != null) {
            project.unLock();
        }

        Iterator <ProjectExplorerListener> iterator = getListeners().iterator();
        ProjectExplorerListener listener = null;
        while ( iterator.hasNext() ) {
            listener = iterator.next ();
            listener.itemDoubleClicked ( e );
        }
    }

    /**
     * Unlocks the opened project before the listeners get projectOpen.
     */
    public void fireProjectOpen ( ProjectExplorerEvent e ) {

        Project project = e.getNode().getProject();
        if (project != null) {
            project.unLock();
        }

        Iterator <ProjectExplorerListener> iterator = getListeners().iterator();
        ProjectExplorerListener listener = null;
        while ( iterator.hasNext() ) {
            listener = iterator.next ();
            listener.projectOpen ( e );
        }
    }

    /**
     * Does no unlocking; the listeners just get projectClose.
     */
    public void fireProjectClose ( ProjectExplorerEvent e ) {

        Iterator <ProjectExplorerListener> iterator = getListeners().iterator();
        ProjectExplorerListener listener = null;
        while ( iterator.hasNext() ) {
            listener = iterator.next ();
            listener.projectClose ( e );
        }
    }

    /**
     * After each listener gets newItemCreated, the node's path is scrolled into view. With no
     * listeners registered, nothing is scrolled.
     */
    public void fireItemCreatedEvent ( ProjectExplorerEvent e ) {

        Project project = e.getNode().getProject();
        if (project != null) {
            project.unLock();
        }

        Iterator <ProjectExplorerListener> iterator = getListeners().iterator();
        ProjectExplorerListener listener = null;
        while ( iterator.hasNext() ) {
            listener = iterator.next ();
            listener.newItemCreated ( e );
            m_Tree.scrollPathToVisible (new TreePath (e.getNode().getPath()));
        }
    }

    /**
     * Unlocks only when the project reports itself locked, whereas the other fire methods call
     * unLock whenever a project exists.
     */
    public void fireItemDeletingEvent ( ProjectExplorerEvent e ) {
        Project project = e.getNode().getProject();
        if (project != null && project.isLocked()) {
            project.unLock();
        }
        Iterator <ProjectExplorerListener> iterator = getListeners().iterator();
        ProjectExplorerListener listener = null;
        while ( iterator.hasNext() ) {
            listener = iterator.next ();
            listener.itemDeleting ( e );
        }
    }

    /**
     * Passes the old and new file straight to each listener; no node or project is involved.
     */
    public void fireItemRenamedEvent ( File oldFile, File newFile ) {
        Iterator <ProjectExplorerListener> iterator = getListeners().iterator();
        ProjectExplorerListener listener = null;
        while ( iterator.hasNext() ) {
            listener = iterator.next ();
            listener.itemRenamed ( oldFile, newFile );
        }
    }

    /**
     * Forwards itemRestored to each listener without unlocking.
     */
    public void fireItemRestoredEvent ( ProjectExplorerEvent e ) {
        Iterator <ProjectExplorerListener> iterator = getListeners().iterator();
        ProjectExplorerListener listener = null;
        while ( iterator.hasNext() ) {
            listener = iterator.next ();
            listener.itemRestored ( e );
        }
    }

    /**
     * Returns the live Vector, not a copy. The fire methods iterate it, so adding or removing a
     * listener during a notification makes that iteration throw ConcurrentModificationException.
     */
    public Vector <ProjectExplorerListener> getListeners () {
        return m_listeners;
    }

    /**
     * Returns the project of the active project node.
     *
     * @return the active project
     */
    public Project getActiveProject () {
        // Null whenever getActiveProjectNode finds no single active project node.
        ProjectNode node = getActiveProjectNode();
        return node != null ? node.getProject() : null;
    }

    /**
     * getProject
     *
     * @param member
     * @return "MAIN" project for the member. Note, this is NOT access to some singleton access to the main app project,
     * returns any project that contains the File, as long as a suitable node for it actually exists.
     */
    public Project getProject (File member) {
        // Finds the node for the file and climbs its parents to the nearest ProjectNode. An item
        // two folders deep in project P resolves to P; a file with no node, or a node outside
        // every project, gives null.
        Project project = null;

        TreeNode searchNode = m_projectPaths.getNode (member);

        while (searchNode != null && ! (searchNode instanceof ProjectNode)) {
           searchNode = searchNode.getParent();
        }

        if (searchNode instanceof ProjectNode) {
            project = ((ProjectNode) searchNode).getProject ();
        }

        return project;
    }

    

    /**
     * Opens an item after a double click. An item that fails isValid first gets a dialog: Remove
     * drops it from the project, saves, removes its node and stops; Browse moves a chosen file
     * into the project folder under the item's name and swaps in a new item and node; Cancel
     * stops. After that the project goes to the MRU list, unless the file opens as text or it is
     * the fragment library, and itemDoubleClicked is fired.
     */
    private void handleMouseClick (DefaultProjectTreeNode node) {

        if (!node.getProjectItem().isValid ()) {

            Object[] options = {ResourceManager.getString("REMOVE_BUTTON"), ResourceManager.getString("BROWSE_BUTTON"), ResourceManager.getString("CANCEL_BUTTON")};
            // Option indices follow the options array: 0 is remove, 1 is browse and 2 is cancel.
            // Closing the dialog gives -1, which matches no branch here.
            int opt = JOptionPane.showOptionDialog(null, ResourceManager.getString("PE_INVALID_ITEM"), ResourceManager.getString("PE_TITLE"),
                    JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE,
                    null, options, options[0]);

            if (opt == 0) {
                Project project = node.getProject();
                if (project != null) {

                    // The project is saved before the node is removed. If the save fails, the node
                    // stays in the tree and an error dialog is shown.
                    project.removeItem (node.getProjectItem());
                    try {
                        project.save ();

                        m_projectPaths.removeNodeFromParent (node);
                        return;
                    } catch (IOException e1) {
                        e1.printStackTrace();
                        JOptionPane.showMessageDialog (this, ResourceManager.getString("CANNOT_SAVE_UPDATED_PROJECT") + "\n" + e1.getLocalizedMessage(),
                                ResourceManager.getString("PE_ERROR_TITLE"), JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                }
            } else if (opt == 1) {
                Project project = node.getProject();
                CACheFileChooser chooser = new CACheFileChooser (null, false, false);
                chooser.setCurrentDirectory (WELVITIXPreferences.getCACheOpenFromPath());
                chooser.setSingleSelection (true);
                int result = chooser.showOpenDialog ();

                if (result == JFileChooser.APPROVE_OPTION) {
                    WELVITIXPreferences.setCACheOpenFromPath (chooser.getCurrentDirectory ());
                    File sourceFile = chooser.getSelectedFile();
                    if (sourceFile != null) {
                        try {
                            // the file is moved first: if it cannot be, the item and its node stay as they were
                            File newfilePath = new File (project.getPath (), node.getProjectItem().getName());
                            // Without a replace option, Files.move throws if the target name
                            // already exists, and that leads to the error dialog below.
                            Files.move (sourceFile.toPath(), newfilePath.toPath());

                            // The old node and item are replaced rather than updated, so the new
                            // ProjectItem carries the moved file's path.
                            m_projectPaths.removeNodeFromParent (node);
                            project.removeItem (node.getProjectItem());

                            ProjectItem newItem = new ProjectItem (newfilePath.getPath());
                            project.addItem (newItem);
                            ProjectItemNode newNode = new ProjectItemNode (newItem);

                            // The new node is placed under the node found for the project's own
                            // folder path.
                            DefaultProjectTreeNode projectNode = m_projectPaths.getNode (new File (project.getPath ()));
                            m_projectPaths.addNode (newNode, projectNode);
                            // node now refers to the new node, so the MRU and open steps below act
                            // on the moved file.
                            node = newNode;
                            project.save ();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                            JOptionPane.showMessageDialog (this, ResourceManager.getString("ADDFILE_ERROR") + "\n" + e1.getLocalizedMessage(),
                                ResourceManager.getString("PE_ERROR_TITLE"), JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                    }
                }
            } else if (opt == 2) {
                return;
            }
        }

        // Files that open as text are kept off the MRU list, and FragmentLibrary.LIBRARY_PROJECT
        // is never added to it.
        boolean asText = InterestingIOFiles.shouldOpenAsText(WELVITIXPreferences.getEdition(), node.getFilePath ());
        if (!asText) {
            Project project = node.getProject();
            if (project != null && !project.getFile().equals(FragmentLibrary.LIBRARY_PROJECT))
                ProjectMRUList.add (project.getPath ());
        }
        fireItemDoubleClicked (new ProjectExplorerEvent (node));
    }

    /**
     * A double click on an item opens it through handleMouseClick when its file type is unknown or
     * can be opened. A single click without Ctrl or Shift fires itemOnceClicked, so extending a
     * selection sends nothing. Folder item nodes are ignored for both kinds of click.
     */
    public void onMouseClicked (TreePath node, MouseEvent e) {
        if (e.getClickCount () == 2 && node != null && node.getLastPathComponent() instanceof ProjectItemNode) {
            if (node.getLastPathComponent() instanceof ProjectFolderItemNode)
                return;
            m_log.debug (node.getLastPathComponent());
            DefaultProjectTreeNode projectNode = (DefaultProjectTreeNode) node.getLastPathComponent();
            // The type is looked up from the file name alone; null means the name is not
            // recognised, and such files are still opened.
            CACheFileType fileType = CACheFileType.forName (projectNode.getFilePath().getName());
            if (fileType == null || fileType.canBeOpened()) {
               handleMouseClick (projectNode);
            }
        } else if (e.getClickCount () == 1 && node != null && node.getLastPathComponent() instanceof ProjectItemNode) {
            if (node.getLastPathComponent() instanceof ProjectFolderItemNode)
                return;

            if (!e.isControlDown() && !e.isShiftDown()) {
                m_log.debug ("Selecting " +node.getLastPathComponent());
                fireItemOnceClicked (new ProjectExplorerEvent ((DefaultProjectTreeNode) node.getLastPathComponent()));
            }
        }
    }

    public void onMousePressed (TreePath node, MouseEvent e) {
    }

    public void onMouseReleased (TreePath node, MouseEvent e) {
    }

    public void onMouseRightClicked (TreePath node, MouseEvent e) {
    }

    public void onMouseRightPressed (TreePath node, MouseEvent e) {
    }

    /**
     * The context menu is tied to the right release; the other press, release and right-click
     * handlers do nothing.
     */
    public void onMouseRightReleased (TreePath node, MouseEvent e) {
        showPopupMenu (node, e);
    }

    @Override
    public void keyTyped (final KeyEvent e) {
    }

    @Override
    public void keyPressed (final KeyEvent e) {
        // Only Delete is handled. It passes every selected path to DeleteItemsAction, and with
        // nothing selected it does nothing.
        switch (e.getKeyCode ()) {
            case KeyEvent.VK_DELETE:
                TreePath [] selection = getTreeControl().getSelectionPaths();
                if (selection != null && selection.length > 0) {
                    DeleteItemsAction deleteTool = new DeleteItemsAction (m_Instance, selection);
                    deleteTool.deleteItems();

                }

        }

    }

    @Override
    public void keyReleased (final KeyEvent e) {
    }

    @Override
    public void treeNodesChanged (final TreeModelEvent e) {
        // Only TreeModelNodesChangedEvent carries the map from old to new files; plain Swing
        // events change nothing here.
        if (e instanceof TreeModelNodesChangedEvent) {
            updatePaths ((TreeModelNodesChangedEvent) e);

        }
    }

    @Override
    public void treeNodesInserted (final TreeModelEvent e) {
    }

    @Override
    public void treeNodesRemoved (final TreeModelEvent e) {
    }

    @Override
    public void treeStructureChanged (final TreeModelEvent e) {
        // After any rename forwarding, the changed path is expanded for every kind of structure
        // event.
        if (e instanceof TreeModelNodesChangedEvent) {
            updatePaths ((TreeModelNodesChangedEvent) e);
        }
        getTreeControl().expandPath(e.getTreePath());
    }

    /**
     * Sends itemRenamed(old, new) to every listener for each pair in the event's map, so a map
     * with two renamed files gives each listener two calls. Any exception is logged and ends the
     * remaining pairs.
     */
    private void updatePaths (final TreeModelNodesChangedEvent event) {

        try {

            Map <File, File> updatedPaths = event.getUpdatedPaths ();

            for (Iterator <File> iterator = updatedPaths.keySet ().iterator (); iterator.hasNext ();) {
                File oldPath =  iterator.next ();
                File newPath = updatedPaths.get (oldPath);
                Iterator <ProjectExplorerListener> listenerIterator = getListeners().iterator();
                ProjectExplorerListener listener = null;
                while ( listenerIterator.hasNext() ) {
                    listener = listenerIterator.next ();
                    listener.itemRenamed ( oldPath, newPath );
                }
            }
        } catch (Exception e1) {
            m_log.error ("Failed to update paths", e1);
        }

    }

    @Override
    public void modelBuilt (ModelBuilderEvent event) {

        // Registers a file made by a model builder. It creates a project object, adds it to the
        // event's owner object and saves the project, then adds a node and fires newItemCreated
        // only when the model has no node for that path yet. A failed save shows an error, but the
        // node is still added.
        ProjectObject cellObject = ProjectItemFactory.createItem (event.getNewItem ().getAbsolutePath (), false);

        if (event.getItemType() != null) {
           // the type cannot be derived from the new file, so take it from the event
           cellObject.setItemType (event.getItemType());
         }

        event.getProjectObject ().addItem (cellObject);
        try {
            event.getProjectObject().getProject().save();
        } catch (IOException ioe) {
            String msg = ResourceManager.getString("CANNOT_SAVE_UPDATED_PROJECT") +"\n" + ioe.getLocalizedMessage();
            JOptionPane.showMessageDialog (getInstance(), msg, ResourceManager.getString("CELL_BUILDER"), JOptionPane.ERROR_MESSAGE);
        }

        // probably new node
        ProjectTreeModel model = getInstance().getProjectPaths();  // Note utilize dynamic access to Singleton ProjectExplorer instance

        // When the file already has a node, no second node is made and no creation event is fired.
        if (model.getNode (new File (cellObject.getPath ())) == null) {
            ProjectItemNode newNode = new ProjectItemNode (cellObject);
            DefaultProjectTreeNode projectNode = model.getNode (new File (event.getProjectObject ().getPath ()));
            model.addNode (newNode,  projectNode);

            // Whether the new item is displayed comes from the event.
            fireItemCreatedEvent (new ProjectExplorerEvent (newNode, event.isDisplay (), false));
        }
    }

    @Override
    public void sampleChange (ChemicalSampleChangeEvent event) {
        // Only SAMPLE_MODIFIED changes are handled, and their new value must be a Boolean because
        // of the cast below.
        if (!event.getPropertyName().equals ("SAMPLE_MODIFIED"))
         return;
        ProjectTreeModel model = getInstance().getProjectPaths();  // Note utilize dynamic access to Singleton ProjectExplorer instance
        DefaultProjectTreeNode node = model.getNode (new File (event.getSource().getPath ()));
        if (node != null) {
            // nodeChanged tells the tree to repaint this node with the new modified flag.
            node.getProjectItem().setModified ( ( (Boolean) event.getNewValue ()) );
            model.nodeChanged (node);
        }
    }

    @Override
    public void sampleChanged (ChemSampModifiedEvent e) {
      // only swap and selection-modified events update the modified state here
      if (e instanceof ChemicalSampleSwapEvent || e instanceof ChemSampSelectionModifiedEvent) {
        // Here the modified flag is read from the sample itself, not from the event.
        ProjectTreeModel model = getInstance().getProjectPaths();  // Note utilize dynamic access to Singleton ProjectExplorer instance
        DefaultProjectTreeNode node = model.getNode (new File (e.getChemicalSample()  .getPath ()));
        if (node != null) {
           node.getProjectItem() .setModified (e.getChemicalSample() .isModified ());
           model .nodeChanged (node);
        }
      }
    }

    /**
     * Wraps one file, with no document type, in a batch and delegates.
     */
    public void addItemToProject (String csPath, File item, boolean setOpen) throws IOException {
        NewProjectItems items = new NewProjectItems ();
        items.add (new NewProjectItem (item, null), true);
        addItemsToProject (csPath, items, setOpen);
    }

    /**
     * An empty batch returns at once. If no node exists for csPath, the items are dropped without
     * any error.
     */
    public void addItemsToProject (String csPath, NewProjectItems items, boolean setOpen) throws IOException {
        if (items.size () == 0)
            return;
        DefaultProjectTreeNode csItemNode = getInstance().getProjectPaths().getNode (new File (csPath));
        if (csItemNode != null)
            addItemsToProject (csItemNode, items, setOpen);
    }

    /**
     * Single-file form that carries an explicit document type.
     */
    public void addItemsToProject (DefaultProjectTreeNode parentNode, File item, DocumentType itemType, boolean setOpen) throws IOException {

        NewProjectItems items = new NewProjectItems ();
        items.add (new NewProjectItem (item, itemType), true);
        addItemsToProject (parentNode, items, setOpen);
    }

    /**
     * Ordinary add: existing items for the same files are replaced, and creation events are fired.
     */
    public void addItemsToProject (DefaultProjectTreeNode parentNode, NewProjectItems items, boolean setOpen) throws IOException {
        addItemsToProject (parentNode, items, setOpen, false);
    }


    /*
     * Adds the items to the project and the tree. With massiveImport, existing items are not
     * replaced and no item-created events are fired.
     */
    public void addItemsToProject (DefaultProjectTreeNode parentNode, NewProjectItems items, boolean setOpen, boolean massiveImport) throws IOException {
        // For each item: remove any existing item and node for the same file, unless this is a
        // massive import; create a fresh item with the open flag and type; attach it to its parent
        // object; and insert a node. The project is saved once after the loop, expansion is
        // restored, and then events fire.
        if (items.size () == 0)
            return;

        ArrayList <ProjectItemNode> newNodes = new ArrayList <ProjectItemNode> ();

        // Expansion state is captured before nodes are removed and inserted and restored
        // afterwards, so expanded folders stay expanded.
        getTreeControl().saveExpansionState();

        Project project = parentNode.getProject ();

        for (NewProjectItem item : items.getItems()) {
            // need to remove if already exists, otherwise cannot replace with latest and a cell will be added twice

            ProjectItemNode itemNode = null;
            ProjectObject projectItem = null;

            if (!massiveImport) {
                // Assumes that any node found for an item file is a ProjectItemNode, because of
                // the cast.
                itemNode = (ProjectItemNode)getProjectPaths().getNode (item.getItemFile ());
                projectItem = itemNode != null ? itemNode.getProjectItem() : null;

                if (projectItem != null && itemNode != null) {
                    project.removeItem (projectItem);
                    getProjectPaths().removeNodeFromParent (itemNode);
                }
            }

            projectItem = ProjectItemFactory.createItem (item.getItemFile().getPath(), true);

            projectItem.setOpen (setOpen);

            projectItem.setItemType (item.getItemType());


            // In the JP edition the parent comes from the file's folder, with missing folder items
            // and nodes created on the way, and parentNode moves to that folder's node. Other
            // editions attach the item under the given parentNode.
            if (WELVITIXPreferences.getEdition() == Edition.JP) {
                // for need for parent arises as some subfolder not previously represented as
                // project item and/or parent node.
                ProjectObject parent = getParentObject (project, item.getItemFile());

                parent.addItem (projectItem);
                parentNode = getProjectPaths().getNode (parent.getFile());
            } else {
                parentNode.getProjectItem().addItem (projectItem);
            }

            DefaultProjectTreeNode node;
            // A directory gets a folder node, and onMouseClicked ignores folder nodes.
            if (item.getItemFile().isDirectory ()) {
                node = new ProjectFolderItemNode (projectItem);
            } else {
                node = new  ProjectItemNode (projectItem);
            }
            getProjectPaths().insertNodeInto (node, parentNode);

            newNodes.add ((ProjectItemNode) node);
        }

        // One save covers the whole batch. If it throws, the exception leaves before expansion is
        // restored and before any event fires, with the tree already changed.
        project.save ();

        getTreeControl().restoreExpansionState();

        if (!massiveImport) {
            for (ProjectItemNode newNode : newNodes) {
                fireItemCreatedEvent (new ProjectExplorerEvent (newNode, false, false));
            }
        }
    }

    /**
     * Recursively finds or creates the project object for the item's folder. Given project P and
     * file P/a/b/x with no items for a or b, it creates a under P, then b under a, adds a tree
     * node for each, and returns b.
     */
    private ProjectObject getParentObject (Project project, File item) {
        ProjectObject parent = project.getItem(item.getParentFile());
        if (parent != null)
            return parent;

        // Recursion stops at the project folder, so the item must lie inside it; otherwise the
        // climb reaches a null parent.
        if (project.getFile().equals (item.getParentFile()))
            return project;

        final ProjectObject grandParent = getParentObject (project, item.getParentFile());

        parent = ProjectItemFactory.createItem (item.getParent(), false);
        grandParent.addItem (parent);

        final DefaultProjectTreeNode grandParentNode = getProjectPaths().getNode (grandParent.getFile());
        // Whether the folder exists as a directory on disk decides which node kind it gets.
        final DefaultProjectTreeNode parentNode = item.getParentFile().isDirectory () ? new ProjectFolderItemNode (parent) : new ProjectItemNode (parent);
        getProjectPaths().addNode (parentNode, grandParentNode);

        return parent;
    }

    @Override
    public void spreadsheetChanged (SpreadsheetModifiedEvent e) {

        // A spreadsheet without a document path has no project node to update.
        if (e.getDocumentPath () == null)
            return;

        ProjectTreeModel model = getInstance().getProjectPaths();  // Note utilize dynamic access to Singleton ProjectExplorer instance

        DefaultProjectTreeNode node = model.getNode (e.getDocumentPath());

        if (node != null) {
            node.getProjectItem().setModified (e.isModified());
            model.nodeChanged (node);
        }

    }

    /**
     * Creates a project in the default projects collection and adds its node under that folder's
     * node. It records the project in the MRU list, then selects it and starts in-place editing of
     * its name.
     */
    public Project newProject (Component parentComponent) {
        // Create the new project, add the project tree node and update the mru list
        ProjectList projectList = ProjectManager.getProjects (getOrMakeDefaultProjectsPath (parentComponent).getAbsolutePath ());
        Project project = projectList.createNewProject ();

        // The model is taken from the tree control, not from the m_projectPaths field.
        ProjectTreeModel treeModel = (ProjectTreeModel)getTreeControl().getModel();
        ProjectNode newProjectNode = new ProjectNode (project);
        DefaultProjectTreeNode parent = treeModel.getNode (getOrMakeDefaultProjectsPath (parentComponent));
        treeModel.addNode (newProjectNode, parent);

        ProjectMRUList.add (project.getPath());

        TreeNode [] nodes = treeModel.getPathToRoot (newProjectNode);
        TreePath path = new TreePath (nodes);
        getInstance().getTreeControl().scrollPathToVisible (path);
        getInstance().getTreeControl().setSelectionPath (path);
        getInstance().getTreeControl().startEditingAtPath (path);

        return project;
    }


    /**
     * Window and generic application events need no tree update; only document created,
     * type-changed, opened and closed events change nodes.
     */
    @Override
    public void onMinimized (ApplicationEvent event) {
    }

    @Override
    public void onMaximized (ApplicationEvent event) {
    }

    @Override
    public void onRestored (ApplicationEvent event) {
    }

    @Override
    public void onClosing (ApplicationEvent event) {
    }

    @Override
    public void onDocumentAboutToClose (ApplicationEvent event) {
    }

    @Override
    public void onEventFired (ApplicationEvent event) {
    }

    @Override
    public void onDocumentCreated (ApplicationEvent event) {
        // The event source's text form is taken as a file path, and every node for that file
        // rechecks its validity, so an item whose file now exists can be marked valid again.
        String path = event.getSource().toString();
        ArrayList <DefaultProjectTreeNode> itemNodes = getProjectPaths().getNodes (new File (path));
        for (DefaultProjectTreeNode itemNode : itemNodes) {
            itemNode.getProjectItem().checkValid();
            m_projectPaths.nodeChanged (itemNode);
        }
    }

    @Override
    public void onDocumentTypeChanged (ApplicationEvent event) {
        // Sets the new type on every node for the path, then saves only the project of the first
        // node found.
        String path = event.getSource().toString();
        ArrayList <DefaultProjectTreeNode> itemNodes = getProjectPaths().getNodes (new File (path));
        for (DefaultProjectTreeNode itemNode : itemNodes) {
            itemNode.getProjectItem().setItemType (event.getDocumentType ());
            m_projectPaths.nodeChanged (itemNode);
        }

        Project project = itemNodes.size () > 0 ? itemNodes.get (0).getProject () : null;
        if (project != null && itemNodes.size () > 0) {
          try {
            // save so the project records the updated document type
            project.save ();
          } catch (IOException ioe) {
            m_log.error ("Failed to save project for updated document type", ioe);
          }
        }
    }

    @Override
    public void onDocumentRenamed (ApplicationEvent event) {
    }

    @Override
    public void onDocumentOpened (ApplicationEvent event) {
        // Marks every item node for the opened path as open and repaints it.
        String path = event.getSource().toString();
        ArrayList <DefaultProjectTreeNode> itemNodes = getProjectPaths().getNodes (new File (path));
        for (DefaultProjectTreeNode itemNode : itemNodes) {
            itemNode.getProjectItem().setOpen (true);
            m_projectPaths.nodeChanged (itemNode);
        }
    }

    @Override
    public void onDocumentClosed (ApplicationEvent event) {
        // the event source may be null
        if (event.getSource() != null) {
           String path = event.getSource().toString();
           // Mirror of onDocumentOpened: clears the open flag on every node for the closed path.
           ArrayList <DefaultProjectTreeNode> itemNodes = getProjectPaths().getNodes (new File (path));
           for (DefaultProjectTreeNode itemNode : itemNodes) {
               itemNode.getProjectItem().setOpen (false);
               m_projectPaths.nodeChanged (itemNode);
           }
        }
    }

}
