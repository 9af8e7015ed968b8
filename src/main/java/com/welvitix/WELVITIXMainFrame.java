/*
 * The main window that owns the desktop of document windows, serves as the workspace the explorers
 * call into, and receives their events. Its four menus are rebuilt from the Project Explorer's
 * current selection and active project each time one opens. Most flows that open, save, close,
 * rename or delete documents find their windows through documentWindows, which matches a window by
 * its exact path or by lying inside a folder path. openDocument picks the window kind from the
 * file's type and hands unknown files to the desktop's program. Database items and hit lists
 * become MOL or SD files in one temporary folder, made on first use, before they are opened or
 * imported.
 */
package com.welvitix;

import com.commonplatform.database.Database;
import com.commonplatform.database.HitList;
import com.commonplatform.database.MergedHitList;
import com.commonplatform.dataio.InstalledFormats;
import com.commonplatform.dataio.Project.Project;
import com.commonplatform.dataio.Project.ProjectObject;
import com.commonplatform.framework.mdi.MDIMainFrame;
import com.commonplatform.framework.ui.Application;
import com.commonplatform.idatabase.DatabaseException;
import com.commonplatform.idatabase.IDatabaseItem;
import com.welvitix.Explorers.ui.DatabaseBrowser;
import com.welvitix.Explorers.ui.DatabaseBrowserListener;
import com.welvitix.Explorers.ui.DatabaseExplorer;
import com.welvitix.Explorers.ui.DatabaseExplorerListener;
import com.welvitix.Explorers.ui.ImportFilesUtil;
import com.welvitix.Explorers.ui.ImportHitListOptionDialog;
import com.welvitix.Explorers.ui.Menus.RestoreProjectMenuItem;
import com.welvitix.Explorers.ui.Menus.SaveItemMenuItem;
import com.welvitix.Explorers.ui.Menus.SendProjectToMenuItem;
import com.welvitix.Explorers.ui.ProjectExplorer;
import com.welvitix.Explorers.ui.ProjectExplorerEvent;
import com.welvitix.Explorers.ui.ProjectExplorerListener;
import com.welvitix.Explorers.ui.ProjectMRUList;
import com.welvitix.Explorers.ui.actions.ArchiveProjectAction;
import com.welvitix.Explorers.ui.actions.CloseProjectAction;
import com.welvitix.Explorers.ui.actions.DeleteItemsAction;
import com.welvitix.Explorers.ui.actions.MailProjectAction;
import com.welvitix.Explorers.ui.actions.NewChemicalSampleAction;
import com.welvitix.Explorers.ui.actions.NewPresentationAction;
import com.welvitix.Explorers.ui.actions.NewSpreadSheetAction;
import com.welvitix.Explorers.ui.actions.NewTextDocumentAction;
import com.welvitix.Explorers.ui.actions.OpenFileAction;
import com.welvitix.Explorers.ui.actions.ReloadProjectAction;
import com.welvitix.chemicalsample.ChemicalSample;
import com.welvitix.chemicalsample.IMap;
import com.welvitix.procedure.CalculationEngines;
import com.welvitix.procedure.InterestingIOFiles;
import com.welvitix.proxy.WorkspaceProxy;
import com.welvitix.treemodel.DatabaseNode;
import com.welvitix.treemodel.DefaultProjectTreeNode;
import com.welvitix.treemodel.HitListItemNode;
import com.welvitix.treemodel.HitListNode;
import com.welvitix.treemodel.MergedHitListNode;
import com.welvitix.treemodel.ProjectFolderItemNode;
import com.welvitix.treemodel.ProjectItemNode;
import com.welvitix.treemodel.ProjectNode;
import com.welvitix.treemodel.QueryNode;
import com.welvitix.util.ListPreference;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.Action;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.JTextArea;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;
import javax.swing.event.PopupMenuListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.undo.UndoManager;

/**
 * WELVITIXMainFrame - the main window: the explorers docked around a desktop of document windows, the main menu,
 * the workspace the explorers hand their work to (WorkspaceProxy) and the listener of the explorers' events.
 */
public class WELVITIXMainFrame extends MDIMainFrame
        implements WorkspaceProxy, ProjectExplorerListener, DatabaseExplorerListener, DatabaseBrowserListener {

    private static final long serialVersionUID = 1L;

    /**
     * Shared with every sample window this frame opens and read by the Edit menu, so the menu's
     * Undo and Redo act on the edits made in those windows.
     */
    private UndoManager m_UndoManager;
    /**
     * The recent documents, stored as absolute paths by addItemToMRU and listed by the File menu's
     * Recent Files submenu.
     */
    private ListPreference m_RecentFiles = new ListPreference(2, "MRUFiles", 10);
    /**
     * Stays null until tempFile first needs it, so at most one temporary folder is made per run of
     * the frame.
     */
    private File m_TempFolder;

    public WELVITIXMainFrame(UndoManager undoManager) {
        super();
        m_UndoManager = undoManager;
        setTitle("WELVITIX");
        setSize(1200, 800);
        // The window system's own close is turned off so that the close button only runs exit,
        // where the user can still cancel.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                exit();
            }
        });
        // Each menu starts empty; menu() fills it with its builder every time it opens.
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(menu("File", this::buildFileMenu));
        menuBar.add(menu("Project", this::buildProjectMenu));
        menuBar.add(menu("Edit", this::buildEditMenu));
        menuBar.add(menu("View", this::buildViewMenu));
        setJMenuBar(menuBar);
    }

    // ---------------------------------------------------------------------------------------------------------
    // Main menu, built each time a menu opens so that its actions capture the current selection
    // ---------------------------------------------------------------------------------------------------------

    private static JMenu menu(String title, Consumer<JMenu> builder) {
        JMenu menu = new JMenu(title);
        menu.addMenuListener(new MenuListener() {
            @Override
            public void menuSelected(MenuEvent e) {
                // The items of the previous opening are dropped, so each opening shows only the
                // current build.
                menu.removeAll();
                JPopupMenu popup = menu.getPopupMenu();
                // Menu items registered as listeners on this menu's popup by an earlier build are
                // removed too, so they do not pile up and react to a selection that has changed.
                for (PopupMenuListener listener : popup.getPopupMenuListeners()) {
                    if (listener instanceof JMenuItem) {
                        popup.removePopupMenuListener(listener);
                    }
                }
                builder.accept(menu);
            }

            @Override
            public void menuDeselected(MenuEvent e) {
            }

            @Override
            public void menuCanceled(MenuEvent e) {
            }
        });
        return menu;
    }

    private static JMenuItem item(String text, boolean enabled, ActionListener listener) {
        JMenuItem item = new JMenuItem(text);
        item.addActionListener(listener);
        item.setEnabled(enabled);
        return item;
    }

    private static Action enabled(Action action, boolean enabled) {
        action.setEnabled(enabled);
        return action;
    }

    private void buildFileMenu(JMenu menu) {
        ProjectExplorer explorer = ProjectExplorer.getInstance();
        Project project = explorer.getActiveProject();
        // The target of New and Open File; when it is null both are added disabled.
        DefaultProjectTreeNode folder = selectedFolderNode();
        menu.add(item("New Project", true, e -> newProject()));
        JMenu open = new JMenu("Open Project");
        ProjectMRUList.addMenuItems(this, open);
        menu.add(open);
        // The JP edition gets no Close Project item.
        if (WELVITIXPreferences.getEdition() != Edition.JP) {
            menu.add(enabled(new CloseProjectAction(), project != null));
        }
        if (project != null) {
            menu.add(new SaveItemMenuItem(menu.getPopupMenu(), project));
        }
        menu.addSeparator();
        JMenu newMenu = new JMenu("New");
        for (Action action : newItemActions(folder)) {
            newMenu.add(action);
        }
        newMenu.setEnabled(folder != null);
        menu.add(newMenu);
        // The action takes the project node above the folder; with no folder it gets null but is
        // disabled.
        menu.add(enabled(new OpenFileAction(explorer, projectNode(folder)), folder != null));
        menu.addSeparator();
        // Captured when the menu is built, so Save Document saves this window even if another is
        // selected before the item is clicked.
        JInternalFrame active = getDesktop().getSelectedFrame();
        // only unsaved changes are written: a sample shows the first record of an SD file, which saving would cut
        menu.add(item("Save Document", active instanceof DocumentWindow && ((DocumentWindow) active).isModified(),
                e -> ((DocumentWindow) active).trySave()));
        JMenu recent = new JMenu("Recent Files");
        // Entries whose file no longer exists are still listed but disabled.
        for (Iterator<String> files = m_RecentFiles.getElementIterator(); files.hasNext();) {
            File file = new File(files.next());
            recent.add(item(file.getPath(), file.exists(), e -> openDocument(file)));
        }
        recent.setEnabled(recent.getItemCount() > 0);
        menu.add(recent);
        menu.addSeparator();
        menu.add(item("Exit", true, e -> exit()));
    }

    private void buildProjectMenu(JMenu menu) {
        ProjectExplorer explorer = ProjectExplorer.getInstance();
        Project project = explorer.getActiveProject();
        TreePath[] paths = explorer.getTreeControl().getSelectionPaths();
        // With nothing selected the actions get the active project's node, or an empty array when
        // no project is active.
        if (paths == null) {
            ProjectNode node = explorer.getActiveProjectNode();
            paths = node == null ? new TreePath[0] : new TreePath[] { new TreePath(node.getPath()) };
        }
        menu.add(new ArchiveProjectAction(explorer, paths));
        menu.add(new RestoreProjectMenuItem(explorer, menu.getPopupMenu(), paths));
        SendProjectToMenuItem sendTo = new SendProjectToMenuItem(menu.getPopupMenu(), project);
        // The item's enabling is set through its field rather than setEnabled.
        sendTo.m_Enable = project != null;
        menu.add(sendTo);
        menu.add(enabled(new MailProjectAction(project), project != null));
        menu.add(enabled(new ReloadProjectAction(project), project != null));
    }

    private void buildEditMenu(JMenu menu) {
        // The Undo and Redo labels and their enabling are read when the menu opens, so they
        // describe the edit that is current at that moment.
        menu.add(item(m_UndoManager.getUndoPresentationName(), m_UndoManager.canUndo(), e -> m_UndoManager.undo()));
        menu.add(item(m_UndoManager.getRedoPresentationName(), m_UndoManager.canRedo(), e -> m_UndoManager.redo()));
        menu.addSeparator();
        ProjectExplorer explorer = ProjectExplorer.getInstance();
        TreePath[] selection = explorer.getTreeControl().getSelectionPaths();
        DatabaseExplorer databases = DatabaseExplorer.getInstance();
        // isShowing decides which explorer the Delete item works on, even when the Project
        // Explorer also has a selection.
        if (databases.isShowing()) {
            // the Database Explorer in front deletes its selection as its Delete key does
            JTree tree = databases.getTreeControl();
            // The event carries the menu click's time, the Delete key code and no modifiers, as a
            // real key press on the tree would.
            menu.add(item("Delete", tree.getSelectionCount() > 0, e -> databases.keyPressed(new KeyEvent(tree,
                    KeyEvent.KEY_PRESSED, e.getWhen(), 0, KeyEvent.VK_DELETE, KeyEvent.CHAR_UNDEFINED))));
        } else if (selection != null) {
            menu.add(new DeleteItemsAction(explorer, selection));
        } else {
            // A disabled placeholder keeps the Edit menu the same length when there is nothing to
            // delete.
            menu.add(item("Delete", false, null));
        }
    }

    private void buildViewMenu(JMenu menu) {
        menu.add(item("Project Explorer", true, e -> ProjectExplorer.getInstance().showFrame(true)));
        menu.add(item("Database Explorer", true, e -> DatabaseExplorer.getInstance().showFrame(true)));
        menu.add(item("Database Browser", true, e -> DatabaseBrowser.getInstance().showFrame(true)));
    }

    /** The New... actions: a chemical sample in the folder of the node, the other documents in its project. */
    private List<Action> newItemActions(DefaultProjectTreeNode folder) {
        // The folder may be null (nothing usable selected); projectNode then returns null as well,
        // and the actions get null nodes.
        ProjectExplorer explorer = ProjectExplorer.getInstance();
        DefaultProjectTreeNode project = projectNode(folder);
        return List.of(new NewChemicalSampleAction(explorer, folder), new NewTextDocumentAction(explorer, project),
                new NewSpreadSheetAction(explorer, project), new NewPresentationAction(explorer, project));
    }

    /** The project node above the node (the ProjectActions take it), or null. */
    private static DefaultProjectTreeNode projectNode(TreeNode node) {
        // Climbs parent by parent; a ProjectNode passed in is returned itself, and a node with no
        // ProjectNode above it gives null.
        while (node != null && !(node instanceof ProjectNode)) {
            node = node.getParent();
        }
        return (DefaultProjectTreeNode) node;
    }

    /** The selected project or folder, the folder of the selected item, or else the active project's node. */
    private DefaultProjectTreeNode selectedFolderNode() {
        ProjectExplorer explorer = ProjectExplorer.getInstance();
        TreePath path = explorer.getTreeControl().getSelectionPath();
        Object node = path != null ? path.getLastPathComponent() : explorer.getActiveProjectNode();
        // An item such as a.csf selected in folder F gives F; selecting F itself gives F; any
        // other selected node gives null.
        if (node instanceof ProjectItemNode && !(node instanceof ProjectFolderItemNode)) {
            node = ((TreeNode) node).getParent();
        }
        return node instanceof ProjectNode || node instanceof ProjectFolderItemNode ? (DefaultProjectTreeNode) node
                : null;
    }

    private void newProject() {
        ProjectExplorer explorer = ProjectExplorer.getInstance();
        // The EU edition shows one project at a time, so it closes every document (stopping on
        // Cancel) and clears the shown project before making a new one; the JP edition keeps them.
        if (WELVITIXPreferences.getEdition() == Edition.EU) {
            if (closeAllDocuments() == JOptionPane.CANCEL_OPTION) {
                return;
            }
            explorer.displayProject(null);
        }
        explorer.newProject(this);
    }

    /** Closes the program after asking to save modified documents; the projects keep which items are open. */
    private void exit() {
        if (askToSaveAll() == JOptionPane.CANCEL_OPTION) {
            return;
        }
        ProjectExplorer explorer = ProjectExplorer.getInstance();
        // A set, so a project with several open windows is saved once; insertion order saves the
        // projects of the windows first and the active project last.
        Set<Project> projects = new LinkedHashSet<>();
        for (DocumentWindow window : documentWindows(null)) {
            projects.add(explorer.getProject(window.getFile()));
        }
        projects.add(explorer.getActiveProject());
        // Windows whose files belong to no project, and the lack of an active project, both add
        // null.
        projects.remove(null);
        for (Project project : projects) {
            try {
                // A failed save is reported and the loop goes on; the program still closes
                // afterwards.
                project.save();
            } catch (IOException e) {
                showError("Cannot save project " + project.getName(), e);
            }
        }
        // Listeners hear of the closing only after every project has been saved.
        Application.getInstance().fireClosing();
        dispose();
    }

    // ---------------------------------------------------------------------------------------------------------
    // Document windows
    // ---------------------------------------------------------------------------------------------------------

    /** The document windows showing the file, or the files inside the folder (all of them for null). */
    private List<DocumentWindow> documentWindows(File file) {
        List<DocumentWindow> windows = new ArrayList<>();
        // A null file means every document window is returned.
        String path = file == null ? null : file.getAbsolutePath();
        for (JInternalFrame frame : getDesktop().getAllFrames()) {
            if (frame instanceof DocumentWindow) {
                String windowPath = ((DocumentWindow) frame).getFile().getPath();
                // The separator after the folder path makes /p/a match /p/a/x.csf but not
                // /p/ab.csf.
                if (path == null || windowPath.equals(path) || windowPath.startsWith(path + File.separator)) {
                    windows.add((DocumentWindow) frame);
                }
            }
        }
        return windows;
    }

    /**
     * Shows the file in a document window (an open one is brought to the front): a text output in a text window, a
     * spreadsheet in a table, a molecule in a sample window; any other file goes to the desktop's program.
     */
    private void openDocument(File file) {
        List<DocumentWindow> open = documentWindows(file);
        // A window that already shows the file is reused instead of opening a second one.
        DocumentWindow window = open.isEmpty() ? null : open.get(0);
        if (window == null) {
            String path = file.getAbsolutePath();
            try {
                // The text check comes first, so a file the edition treats as text output opens as
                // text even if a molecule reader could read it.
                if (InterestingIOFiles.shouldOpenAsText(WELVITIXPreferences.getEdition(), file)) {
                    window = new TextWindow(file);
                } else if (CACheFileType.CSS.matches(path) || CACheFileType.CIS.matches(path)) {
                    window = new SpreadsheetWindow(file, ProjectExplorer.getInstance());
                } else if (InstalledFormats.canReadMolecule(path)) {
                    // Only the first molecule that the reader returns is shown.
                    ChemicalSample sample = InstalledFormats.getMoleculeReader(path).readAll(path).get(0);
                    window = new SampleWindow(sample, m_UndoManager);
                } else {
                    // The file is handed off and no window is selected.
                    DesktopUtility.getInstance().openFile(file);
                    return;
                }
            } catch (IOException | RuntimeException e) {
                // Any failure while reading leaves the desktop unchanged.
                showError("Cannot open " + file.getName(), e);
                return;
            }
            // Cascades new windows by 24 pixels per window already on the desktop, wrapping after
            // ten: with 3 windows the new one is at 72,72, with 10 it is back at 0,0.
            int offset = 24 * (getDesktop().getAllFrames().length % 10);
            window.setBounds(offset, offset, 640, 480);
            getDesktop().add(window);
            window.setVisible(true);
            // Listeners hear of the opening only when a new window was created.
            Application.getInstance().fireDocumentOpened(window.getFile().getPath());
        }
        try {
            // Selecting brings the new or reused window to the front.
            window.setSelected(true);
        } catch (PropertyVetoException e) {
            // the window stays behind
        }
    }

    /** Asks to save each modified document; CANCEL_OPTION when the user cancelled. */
    private int askToSaveAll() {
        // Starts as OK so that no windows at all counts as OK.
        int answer = JOptionPane.OK_OPTION;
        for (DocumentWindow window : documentWindows(null)) {
            answer = window.askToSave();
            // Stops at the first Cancel; the windows asked before it keep what the user answered.
            if (answer == JOptionPane.CANCEL_OPTION) {
                break;
            }
        }
        return answer;
    }

    /** Closes the windows without asking. */
    private static void close(List<DocumentWindow> windows) {
        // Unsaved changes are lost; callers ask first where that matters.
        for (DocumentWindow window : windows) {
            window.dispose();
        }
    }

    private void showError(String message, Exception e) {
        JOptionPane.showMessageDialog(this, message + ":\n" + e.getMessage(), "WELVITIX", JOptionPane.ERROR_MESSAGE);
    }

    // ---------------------------------------------------------------------------------------------------------
    // WorkspaceProxy
    // ---------------------------------------------------------------------------------------------------------

    @Override
    public int closeAllDocuments() {
        // The windows are closed after every modified one was asked, including the ones the user
        // answered No, so their changes are dropped.
        int answer = askToSaveAll();
        if (answer != JOptionPane.CANCEL_OPTION) {
            close(documentWindows(null));
        }
        return answer;
    }

    @Override
    public WELVITIXMainFrame getMainFrame() {
        return this;
    }

    @Override
    public ChemicalSample getChemicalSample(String path) {
        // The first sample window showing the path, or any file inside it when the path is a
        // folder; null when none is open.
        for (DocumentWindow window : documentWindows(new File(path))) {
            if (window instanceof SampleWindow) {
                return ((SampleWindow) window).getChemicalSample();
            }
        }
        return null;
    }

    @Override
    public void showNewObjectDialog(File folder) {
        // The tree node for the folder may be null, and the actions get null nodes then; the first
        // name is the preselected choice.
        List<Action> actions = newItemActions(ProjectExplorer.getInstance().getProjectPaths().getNode(folder));
        Object[] names = actions.stream().map(action -> action.getValue(Action.NAME)).toArray();
        Object choice = JOptionPane.showInputDialog(this, "Kind of the new item:", "New Item",
                JOptionPane.QUESTION_MESSAGE, null, names, names[0]);
        for (Action action : actions) {
            // A cancelled dialog gives a null choice, which equals no name, so no action runs.
            if (action.getValue(Action.NAME).equals(choice)) {
                action.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, choice.toString()));
            }
        }
    }

    @Override
    public void importFiles(ImportFileSpec[] specs, ImportFileSpec.ImportType importType, File targetFolder,
            File spreadsheet) {
        // Each import gets its own importer for the target folder.
        new FileImporter(this, targetFolder).importFiles(specs, importType, spreadsheet);
    }

    @Override
    public void addItemToMRU(File file, CACheFileType type) {
        // The type is not stored; only the absolute path goes into the list.
        m_RecentFiles.addElement(file.getAbsolutePath());
    }

    @Override
    public void runSamples(List<File> samples) {
        CalculationEngines.run(this, samples);
    }

    @Override
    public void openAnalysisSettingsDialog(File resultFile, IMap map, boolean archived) {
        try {
            // The result file is read whole and decoded with the platform's default charset, then
            // shown with the map's settings in a read-only text area.
            JTextArea text = new JTextArea("Result " + resultFile.getPath() + ":\n"
                    + new String(Files.readAllBytes(resultFile.toPath())) + "\nMap " + map.getFile().getPath()
                    + (archived ? " (archived)" : "") + ":\n" + map.getSettings(), 24, 70);
            text.setEditable(false);
            JOptionPane.showMessageDialog(this, new JScrollPane(text), "Analysis Settings", JOptionPane.PLAIN_MESSAGE);
        } catch (IOException e) {
            showError("Cannot read " + resultFile.getName(), e);
        }
    }

    // ---------------------------------------------------------------------------------------------------------
    // ProjectExplorerListener
    // ---------------------------------------------------------------------------------------------------------

    /**
     * Opens the project's open items. Reload hands a new node of a project the tree shows: the project is read again
     * from disk, its node rebuilt, and it is opened as that node.
     */
    @Override
    public void projectOpen(ProjectExplorerEvent event) {
        ProjectExplorer explorer = ProjectExplorer.getInstance();
        Project project = event.getNode().getProject();
        // The node the tree shows now for this project's file, which after a reload can differ
        // from the event's node.
        DefaultProjectTreeNode shown = project == null ? null : explorer.getProjectPaths().getNode(project.getFile());
        // A different ProjectNode means a reload: the project is read again, that node rebuilt,
        // and the event fired again for it, which then takes the else branch because the nodes
        // match.
        if (shown instanceof ProjectNode && shown != event.getNode()) {
            try {
                // A failed load is reported, and the node is still rebuilt from what the project
                // holds.
                project.load();
            } catch (IOException e) {
                showError("Cannot reload " + project.getName(), e);
            }
            explorer.getProjectPaths().rebuild(shown);
            explorer.fireProjectOpen(new ProjectExplorerEvent(shown));
        } else if (project != null) {
            for (ProjectObject item : project.getAllItems()) {
                // Only items marked open whose file still exists as a regular file are opened.
                if (item.isOpen() && item.getFile().isFile()) {
                    openDocument(item.getFile());
                }
            }
            // the windows that stayed open (a reload, a Cancel when the project closed) show on its new nodes
            for (DocumentWindow window : documentWindows(project.getFile())) {
                // Each tree node showing the window's file takes the window's modified state, so
                // unsaved changes show on the rebuilt nodes.
                for (DefaultProjectTreeNode node : explorer.getProjectPaths().getNodes(window.getFile())) {
                    node.getProjectItem().setModified(window.isModified());
                }
                Application.getInstance().fireDocumentOpened(window.getFile().getPath());
            }
        }
    }

    /** Closes the project's windows, asking to save each modified one (Cancel keeps that window). */
    @Override
    public void projectClose(ProjectExplorerEvent event) {
        for (DocumentWindow window : documentWindows(event.getFile())) {
            // A Cancel keeps only that window open; the loop still asks the others.
            if (window.askToSave() != JOptionPane.CANCEL_OPTION) {
                window.dispose();
            }
        }
    }

    @Override
    public void itemOnceClicked(ProjectExplorerEvent event) {
        // Clicking a folder raises every window of a file inside it.
        for (DocumentWindow window : documentWindows(event.getFile())) {
            window.toFront();
        }
    }

    @Override
    public void itemDoubleClicked(ProjectExplorerEvent event) {
        openDocument(event.getFile());
    }

    @Override
    public void newItemCreated(ProjectExplorerEvent event) {
        // The event tells whether the new item should be shown at once.
        if (event.isDisplay()) {
            openDocument(event.getFile());
        }
    }

    @Override
    public void itemRenamed(File oldFile, File newFile) {
        // Each window's path keeps everything after the old prefix: renaming /p/f to /p/g turns
        // /p/f/a.csf into /p/g/a.csf, and the window of /p/f itself becomes /p/g.
        int oldLength = oldFile.getAbsolutePath().length();
        for (DocumentWindow window : documentWindows(oldFile)) {
            window.setFile(new File(newFile.getAbsolutePath() + window.getFile().getPath().substring(oldLength)));
        }
    }

    @Override
    public void itemDeleting(ProjectExplorerEvent event) {
        // The windows close without asking, so unsaved changes to a deleted item are dropped.
        close(documentWindows(event.getFile()));
    }

    @Override
    public void itemRestored(ProjectExplorerEvent event) {
    }

    // ---------------------------------------------------------------------------------------------------------
    // DatabaseExplorerListener and DatabaseBrowserListener
    // ---------------------------------------------------------------------------------------------------------

    @Override
    public void itemClicked(DatabaseNode node) {
    }

    @Override
    public void itemClicked(QueryNode node) {
    }

    @Override
    public void openList(HitListNode node) {
        // The plain hit list is exported through its list; the merged one in the next method
        // exports itself.
        openList(node, node.getHitList().getDisplayLabel(), path -> node.getHitList().getList().export(path, "SDF"));
    }

    @Override
    public void openList(MergedHitListNode node) {
        openList(node, node.getHitList().getDisplayLabel(), path -> node.getHitList().export(path, "SDF"));
    }

    /** Imports the hit list into the active project as an SD file, or opens each of its items, as the user chooses. */
    private void openList(DefaultMutableTreeNode node, String label, Predicate<String> exportSDF) {
        // True chooses import into the active project; false opens each item of the list on its
        // own.
        if (ImportHitListOptionDialog.showDialog(this)) {
            Project project = ProjectExplorer.getInstance().getActiveProject();
            if (project == null) {
                JOptionPane.showMessageDialog(this, "Open a project to import the hit list into.", label,
                        JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            try {
                File sdf = tempFile(label, ".sdf");
                // The export's false result is turned into an IOException so it is reported like a
                // read failure.
                if (!exportSDF.test(sdf.getPath())) {
                    throw new IOException("the hit list cannot be exported");
                }
                // The SD file is imported into the project's file location as an MDL SD file.
                ImportFilesUtil.importFiles(this, project.getFile(), new File[] { sdf }, CACheFileType.MDL_SDF, null);
            } catch (IOException e) {
                showError("Cannot import " + label, e);
            }
        } else {
            for (int i = 0; i < node.getChildCount(); i++) {
                // Only hit list item children are opened, each in its own sample window through
                // openDatabaseItem.
                if (node.getChildAt(i) instanceof HitListItemNode) {
                    itemClicked((HitListItemNode) node.getChildAt(i));
                }
            }
        }
    }

    @Override
    public void itemClicked(HitListItemNode node) {
        openDatabaseItem(node.getItem().getItem());
    }

    @Override
    public void databaseSelected(Database database) {
    }

    @Override
    public void hitListSelected(HitList hitlist) {
    }

    @Override
    public void hitListSelected(MergedHitList hitlist) {
    }

    @Override
    public void itemChanged(Database database, IDatabaseItem item) {
    }

    @Override
    public void itemRetrieved(Database database, IDatabaseItem item) {
        openDatabaseItem(item);
    }

    /** Writes the item's structure to a MOL file and opens it in a sample window. */
    private void openDatabaseItem(IDatabaseItem item) {
        try {
            // Each opening writes a new file: opening an item labelled Benzene twice gives
            // Benzene.mol and then Benzene1.mol, so two separate windows.
            File mol = tempFile(item.getLabel(), ".mol");
            item.writeStructure("MOL", mol.getPath());
            openDocument(mol);
        } catch (IOException | DatabaseException e) {
            showError("Cannot open " + item.getLabel(), e);
        }
    }

    /** A new file named after the label in this run's folder of temporary files (label1, label2, ... when taken). */
    private File tempFile(String label, String suffix) throws IOException {
        if (m_TempFolder == null) {
            // Registered for deletion before any file inside it, and files registered for deletion
            // at exit are removed in reverse order, so its files go before the folder itself.
            m_TempFolder = Files.createTempDirectory("welvitix").toFile();
            m_TempFolder.deleteOnExit();
        }
        // A null or blank label gives item; otherwise it is trimmed and each run of characters
        // other than letters, digits, underscore, dot and dash becomes one underscore: " Cu(II)
        // complex " gives Cu_II_complex.
        String name = label == null || label.isBlank() ? "item" : label.trim().replaceAll("[^\\w.-]+", "_");
        // Only a free name is chosen here; the caller writes the file.
        File file = Util.createUniqueFile(new File(m_TempFolder, name + suffix));
        file.deleteOnExit();
        return file;
    }
}
