package com.welvitix.Explorers.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.commonplatform.dataio.Project.Project;
import com.commonplatform.dataio.Project.ProjectItemFactory;
import com.commonplatform.dataio.Project.ProjectManager;
import com.welvitix.DocumentType;
import com.welvitix.Explorers.api.gui.ExplorersAPI;
import com.welvitix.Explorers.ui.Menus.PropertiesMenuItem;
import com.welvitix.Explorers.ui.Menus.RestoreProjectMenuItem;
import com.welvitix.Explorers.ui.Menus.SaveItemMenuItem;
import com.welvitix.Explorers.ui.Menus.SendProjectToMenuItem;
import com.welvitix.Explorers.ui.actions.AddFolderAction;
import com.welvitix.Explorers.ui.actions.ArchiveProjectAction;
import com.welvitix.Explorers.ui.actions.CleanupProjectAction;
import com.welvitix.Explorers.ui.actions.CloseProjectAction;
import com.welvitix.Explorers.ui.actions.DeleteItemsAction;
import com.welvitix.Explorers.ui.actions.LoadProjectAction;
import com.welvitix.Explorers.ui.actions.MailProjectAction;
import com.welvitix.Explorers.ui.actions.NewFolderAction;
import com.welvitix.Explorers.ui.actions.NewPresentationAction;
import com.welvitix.Explorers.ui.actions.NewProjectAction;
import com.welvitix.Explorers.ui.actions.NewProjectFromPathAction;
import com.welvitix.Explorers.ui.actions.NewSpreadSheetAction;
import com.welvitix.Explorers.ui.actions.NewTextDocumentAction;
import com.welvitix.Explorers.ui.actions.OpenFileAction;
import com.welvitix.Explorers.ui.actions.ProjectItemPropertiesAction;
import com.welvitix.Explorers.ui.actions.ReloadProjectAction;
import com.welvitix.Explorers.ui.actions.RemoveFolderAction;
import com.welvitix.Explorers.ui.actions.RenameItemAction;
import com.welvitix.WELVITIXMainFrame;
import com.welvitix.WELVITIXPreferences;
import com.welvitix.modelbuilders.ModelBuilderEvent;
import com.welvitix.proxy.WorkspaceProxy;
import com.welvitix.proxy.WorkspaceProxyContainer;
import com.welvitix.testutil.Dialogs;
import com.welvitix.treemodel.DefaultProjectTreeNode;
import com.welvitix.treemodel.ProjectFolderItemNode;
import com.welvitix.treemodel.ProjectNode;
import com.welvitix.treemodel.ProjectTreeModel;
import com.welvitix.treemodel.ProjectsFolderNode;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.undo.UndoManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The project jobs through ProjectExplorer, its actions and menus. */
class ProjectJobsTest {

    @TempDir
    File m_Dir;
    private File m_Projects;
    private ProjectExplorer m_Explorer;
    private final List<String> m_Events = new ArrayList<>();
    private ProjectExplorerListener m_Listener;
    private WorkspaceProxy m_Proxy;

    static {
        // The explorer is one shared instance for every test, set up once here; stop() has to undo
        // whatever a test leaves on it.
        ProjectExplorer.initialize(new UndoManager());
    }

    @BeforeEach
    void start() {
        m_Explorer = ProjectExplorer.getInstance();
        m_Projects = new File(m_Dir, "projects");
        m_Projects.mkdirs();
        // New Project, setupProjects and the default-path dialog all work in the temporary folder.
        WELVITIXPreferences.setDefaultProjectsPath(m_Projects.getPath());
        // A proxy records every listener call as the method name plus the file names of its
        // arguments, so any listener method can be checked without implementing each one.
        m_Listener = (ProjectExplorerListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ProjectExplorerListener.class}, (proxy, method, args) -> {
                    // Object methods come through the handler too; equals answers by identity so a
                    // lookup by equals finds this proxy.
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == args[0] : 0;
                    }
                    String event = method.getName();
                    for (Object arg : args) {
                        // A " (no node)" suffix records that the tree had no node for the event's
                        // file when the listener was told.
                        event += " " + (arg instanceof File ? ((File) arg).getName()
                                : ((ProjectExplorerEvent) arg).getNode().getFilePath().getName()
                                        + (model().getNode(((ProjectExplorerEvent) arg).getFile()) == null ? " (no node)" : ""));
                    }
                    m_Events.add(event);
                    return null;
                });
        m_Explorer.addListener(m_Listener);
        m_Proxy = WorkspaceProxyContainer.getWorkspaceProxy();
    }

    @AfterEach
    void stop() {
        // Resets the shared explorer, edition and proxy so the next test starts with no project,
        // no open editor and the usual proxy.
        m_Explorer.removeListener(m_Listener);
        m_Explorer.getTreeControl().cancelEditing();
        m_Explorer.displayProject(null);
        System.clearProperty("welvitix.edition");
        WorkspaceProxyContainer.setWorkspaceProxy(m_Proxy);
    }

    /** The project P in the projects folder with the files (each holding its own path), displayed. */
    private Project show(String... files) throws Exception {
        File folder = new File(m_Projects, "P");
        for (String path : files) {
            File file = new File(folder, path);
            file.getParentFile().mkdirs();
            // Each file holds its own path as text, so a later read shows which file a copy came
            // from.
            Files.writeString(file.toPath(), path);
        }
        Project.createFromPath(folder.getPath(), false);
        Project project = m_Explorer.displayProject(folder);
        // Events from opening are dropped; each test sees only those its own steps cause.
        m_Events.clear();
        return project;
    }

    private ProjectTreeModel model() {
        return m_Explorer.getProjectPaths();
    }

    private TreePath path(File file) {
        return new TreePath(model().getPathToRoot(model().getNode(file)));
    }

    private File file(String path) {
        return new File(m_Projects, "P/" + path);
    }

    private String xml(String project) throws Exception {
        return Files.readString(new File(m_Projects, project + "/" + project + ".xml").toPath());
    }

    /** The tree below the node as names, children in brackets. */
    private static String tree(TreeNode node) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < node.getChildCount(); i++) {
            TreeNode child = node.getChildAt(i);
            // Example: "a.csf sub(b.txt)" for a root with a.csf and a folder sub holding b.txt.
            names.add(child + (child.getChildCount() == 0 ? "" : "(" + tree(child) + ")"));
        }
        return String.join(" ", names);
    }

    private static void run(Action action) {
        action.actionPerformed(new ActionEvent(action, ActionEvent.ACTION_PERFORMED, ""));
    }

    @Test
    void defaultProjectsFolderIsTakenOrSpecified() {
        // The stored folder does not exist, so the explorer has to ask.
        WELVITIXPreferences.setDefaultProjectsPath(new File(m_Dir, "gone").getPath());
        // The answer is set before the call that brings up the dialog.
        Dialogs.press(ResourceManager.getString("SELECT_PROJECTS_PATH_TAKE"));
        File taken = ProjectExplorer.getOrMakeDefaultProjectsPath(null);
        // Taking the default creates a folder in the real user home.
        assertEquals(new File(System.getProperty("user.home"), "WELVITIX Projects"), taken);
        assertTrue(taken.isDirectory());

        WELVITIXPreferences.setDefaultProjectsPath(new File(m_Dir, "gone").getPath());
        File chosen = new File(m_Dir, "mine");
        Dialogs.answer(dialog -> {
            Dialogs.click(dialog, ResourceManager.getString("SELECT_PROJECTS_PATH_SPECIFY"));
            Dialogs.chooseFile(chosen);
        });
        assertEquals(chosen, ProjectExplorer.getOrMakeDefaultProjectsPath(null));
        assertTrue(chosen.isDirectory());
        assertEquals(chosen.getPath(), WELVITIXPreferences.getDefaultProjectsPath());
    }

    @Test
    void newProjectIsShownInRenameModeAndRecent() {
        Project project = m_Explorer.newProject(null);
        File folder = new File(m_Projects, "New Project");
        assertTrue(new File(folder, "New Project.xml").isFile());
        assertSame(project, ((ProjectNode) model().getRoot()).getProject());
        assertTrue(m_Explorer.getTreeControl().isEditing());
        assertEquals(folder.getPath(), ProjectMRUList.getList().get(0));
    }

    /** JP: projects folders at start, New Project, Recreate Project, Load Project, Add Folder, Remove Folder. */
    @Test
    void projectsFoldersHoldNewRecreatedAndLoadedProjects() throws Exception {
        // The JP edition shows projects folders under the root; stop() clears the property.
        System.setProperty("welvitix.edition", "JP");
        m_Explorer.setupProjects();
        ProjectsFolderNode folderNode = (ProjectsFolderNode) model().getNode(m_Projects);
        assertSame(model().getRoot(), folderNode.getParent());

        run(new NewProjectAction(m_Explorer, folderNode));
        assertTrue(xml("New Project").contains("<project"));
        // A new project starts in rename mode; the editor is closed before the next steps.
        m_Explorer.getTreeControl().cancelEditing();

        File plain = new File(m_Dir, "plain");
        new File(plain, "sub").mkdirs();
        Files.writeString(new File(plain, "sub/a.csf").toPath(), "");
        Dialogs.chooseFile(plain);
        run(new NewProjectFromPathAction(m_Explorer, folderNode));
        // The item path is stored relative to the project, with "/".
        assertTrue(Files.readString(new File(plain, "plain.xml").toPath()).contains("path=\"sub/a.csf\""));

        File other = new File(m_Dir, "other/Q");
        other.mkdirs();
        Project.createFromPath(other.getPath(), false);
        Dialogs.chooseFile(new File(other, "Q.xml"));
        run(new LoadProjectAction(m_Explorer, folderNode));
        assertEquals("New Project plain(sub(a.csf)) Q", tree(folderNode));

        File second = new File(m_Dir, "other");
        Dialogs.chooseFile(second);
        run(new AddFolderAction(model().getRoot()));
        assertEquals("Q", tree(model().getNode(second)));
        m_Explorer.getTreeControl().setSelectionPath(path(second));
        // Removing a folder asks first; Yes lets it go.
        Dialogs.press("Yes");
        run(new RemoveFolderAction(model().getRoot()));
        assertNull(model().getNode(second));
        assertEquals(1, model().getRoot().getChildCount());
    }

    /** File > Open Project: a recent project, and an archive from file, which is restored first. */
    @Test
    void projectsAreOpenedFromTheRecentListAndFromAnArchive() throws Exception {
        Project project = show("a.csf");
        project.archive(new File(m_Dir, "P.spa"));
        m_Explorer.displayProject(null);
        ProjectMRUList.add(project.getPath());
        // Opening from the menu goes through the workspace proxy; stop() puts the old one back.
        WorkspaceProxyContainer.setWorkspaceProxy(new WELVITIXMainFrame(m_Explorer.getUndoManager()));
        JMenu menu = new JMenu();
        ProjectMRUList.addMenuItems(null, menu);
        // Item 0 is the most recent project; the last item opens one from a file.
        menu.getItem(0).doClick();
        assertEquals(project.getFile(), m_Explorer.getActiveProject().getFile());

        File target = new File(m_Dir, "restored");
        // The archive is chosen first; OK on the question that follows leads to a second chooser
        // for the target folder.
        Dialogs.chooseFile(new File(m_Dir, "P.spa"), () -> Dialogs.answer(question -> {
            Dialogs.click(question, "OK");
            Dialogs.chooseFile(target);
        }));
        menu.getItem(menu.getItemCount() - 1).doClick();
        assertEquals(new File(target, "P"), m_Explorer.getActiveProject().getFile());
        assertEquals(new File(target, "P").getPath(), ProjectMRUList.getList().get(0));
    }

    @Test
    void closingTheProjectEmptiesTheTree() throws Exception {
        show("a.csf");
        WorkspaceProxyContainer.setWorkspaceProxy(new WELVITIXMainFrame(m_Explorer.getUndoManager()));
        run(new CloseProjectAction());
        assertNull(model().getRoot());
        assertEquals(List.of("projectClose P"), m_Events);
    }

    @Test
    void savingWritesTheXmlAndMakesTheProjectRecent() throws Exception {
        Project project = show("a.csf");
        project.setInformation("saved here");
        new SaveItemMenuItem(new JPopupMenu(), project).doClick();
        assertTrue(xml("P").contains("<information>saved here</information>"));
        assertEquals(project.getPath(), ProjectMRUList.getList().get(0));
    }

    @Test
    void deletingRemovesItemsThenTheProject() throws Exception {
        Project project = show("a.csf", "sub/b.txt", "c.txt");
        ProjectMRUList.add(project.getPath());
        Dialogs.press("OK");
        // Deletion can finish after the call returns, so disk, tree and XML are polled below.
        new DeleteItemsAction(m_Explorer, new TreePath[] {path(file("sub")), path(file("c.txt"))}).deleteItems();
        Dialogs.waitFor(() -> !file("sub").exists() && tree(model().getRoot()).equals("a.csf"));
        Dialogs.waitFor(() -> {
            try {
                return !xml("P").contains("b.txt") && !xml("P").contains("c.txt") && xml("P").contains("a.csf");
            } catch (Exception e) {
                return false;
            }
        });
        // Deleting the folder sub tells the listeners about the item inside it.
        assertTrue(m_Events.contains("itemDeleting b.txt"));

        Dialogs.press("OK");
        // Deleting the root deletes the project folder, empties the tree and drops it from the
        // recent list.
        run(new DeleteItemsAction(m_Explorer, new TreePath[] {path(project.getFile())}));
        assertFalse(project.getFile().exists());
        assertNull(model().getRoot());
        assertFalse(ProjectMRUList.getList().contains(project.getPath()));
    }

    private void rename(File file, String name) {
        // The parent is expanded so the row can be edited.
        m_Explorer.getTreeControl().expandPath(path(file).getParentPath());
        run(new RenameItemAction(path(file), true));
        Dialogs.find(m_Explorer.getTreeControl(), JTextField.class).setText(name);
        m_Explorer.getTreeControl().stopEditing();
    }

    @Test
    void renamingMovesFilesOnDiskAndTellsTheListeners() throws Exception {
        Project project = show("sub/a.csf");
        ProjectMRUList.add(project.getPath());
        rename(file("sub/a.csf"), "b.csf");
        assertTrue(file("sub/b.csf").isFile() && !file("sub/a.csf").exists());
        assertTrue(xml("P").contains("path=\"sub/b.csf\""));
        // The event names the old and then the new name.
        assertEquals(List.of("itemRenamed a.csf b.csf"), m_Events);

        rename(project.getFile(), "Q");
        assertTrue(xml("Q").contains("path=\"sub/b.csf\""));
        assertFalse(new File(m_Projects, "Q/P.xml").exists());
        assertEquals("Q", model().getRoot().toString());
        assertEquals("sub(b.csf)", tree(model().getRoot()));
        // Renaming the project renames its XML as well (Q/Q.xml, no Q/P.xml); items that moved
        // with it are reported under unchanged names.
        assertTrue(m_Events.containsAll(List.of("itemRenamed P Q", "itemRenamed b.csf b.csf")));
        assertEquals(new File(m_Projects, "Q").getPath(), ProjectMRUList.getList().get(0));
    }

    @Test
    void aFileFoundForAnInvalidItemReplacesNoOtherFile() throws Exception {
        show("x.csf", "sub/x.csf");
        file("sub/x.csf").delete();
        // Marks the item invalid now that its file is gone.
        model().getNode(file("sub/x.csf")).getProjectItem().checkValid();
        File found = new File(m_Dir, "x.csf");
        Files.writeString(found.toPath(), "found");
        // The question is answered with Browse..., and the chooser that follows picks the outside
        // file.
        Dialogs.answer(question -> {
            Dialogs.chooseFile(found, "OK");
            Dialogs.click(question, "Browse...");
        });
        // A click count of 2 is a double click, which on an invalid item opens the question.
        m_Explorer.onMouseClicked(path(file("sub/x.csf")),
                new MouseEvent(m_Explorer.getTreeControl(), MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, 2, false));
        // The x.csf at the top still holds its own path, so the found file was not written over
        // it.
        assertEquals("x.csf", Files.readString(file("x.csf").toPath()));
        assertTrue(found.isFile());
        assertEquals("sub(x.csf) x.csf", tree(model().getRoot()));
    }

    @Test
    void cleanupDropsItemsWhoseFilesAreGone() throws Exception {
        show("a.csf", "b.txt");
        file("b.txt").delete();
        Dialogs.press("Yes");
        run(new CleanupProjectAction(new TreePath[] {new TreePath(model().getRoot())}));
        assertFalse(xml("P").contains("b.txt"));
        assertEquals("a.csf", tree(model().getRoot()));
    }

    @Test
    void propertiesAreEditedAndSaved() throws Exception {
        show("a.csf");
        Dialogs.answer(dialog -> {
            Dialogs.find(dialog, JTextArea.class).setText("about P");
            Dialogs.find(dialog, JTextField.class).setText("ann");
            Dialogs.click(dialog, "OK");
        });
        new PropertiesMenuItem(new JPopupMenu(), m_Explorer.getActiveProject()).doClick();
        assertTrue(xml("P").contains("creator=\"ann\""));
        assertTrue(xml("P").contains("<information>about P</information>"));
    }

    @Test
    void aSaveThatFailsIsAnswered() throws Exception {
        Project project = show("a.csf");
        // With the folder moved away both the save and the properties dialog fail with an error.
        project.getFile().renameTo(new File(m_Dir, "moved")); // the folder is gone, the project cannot be saved
        List<String> titles = new ArrayList<>();
        Dialogs.answer(error -> {
            titles.add(error.getTitle());
            Dialogs.click(error, "OK");
        });
        new SaveItemMenuItem(new JPopupMenu(), project).doClick();
        Dialogs.answer(dialog -> {
            Dialogs.answer(error -> {
                titles.add(error.getTitle());
                Dialogs.click(error, "OK");
                // The properties dialog stays open after the error; Cancel closes it.
                Dialogs.click(dialog, "Cancel"); // the dialog stayed open
            });
            Dialogs.click(dialog, "OK");
        });
        new PropertiesMenuItem(new JPopupMenu(), project).doClick();
        assertEquals(List.of("Project Explorer Error", "Project Explorer Error"), titles);
    }

    @Test
    void archivedProjectIsRestoredIntoAChosenFolder() throws Exception {
        show("a.csf", "sub/b.txt");
        File spa = new File(m_Projects, "P.spa");
        Dialogs.chooseFile(spa, "OK");
        run(new ArchiveProjectAction(m_Explorer, new TreePath[] {new TreePath(model().getRoot())}));
        // The archive in the projects folder is listed as an archived project.
        assertTrue(ProjectManager.getProjects(m_Projects.getPath()).get("P.spa").isArchived());

        m_Explorer.displayProject(spa);
        File target = new File(m_Dir, "restored");
        Dialogs.chooseFile(target, "OK");
        new RestoreProjectMenuItem(m_Explorer, new JPopupMenu(), new TreePath[] {new TreePath(model().getRoot())})
                .doClick();
        assertEquals("sub/b.txt", Files.readString(new File(target, "P/sub/b.txt").toPath()));
        Project restored = m_Explorer.getActiveProject();
        assertEquals(new File(target, "P"), restored.getFile());
        assertFalse(restored.isArchived());
        assertEquals("a.csf sub(b.txt)", tree(model().getRoot()));
        assertEquals(restored.getPath(), ProjectMRUList.getList().get(0));
    }

    @Test
    void compressedCopyIsSentToAFolderAndByMail() throws Exception {
        Project project = show("a.csf");
        File folder = new File(m_Dir, "sent");
        folder.mkdirs();
        Dialogs.chooseFile(folder);
        ((JMenuItem) new SendProjectToMenuItem(new JPopupMenu(), project).getMenuComponent(0)).doClick();
        String[] sent = folder.list();
        assertEquals(1, sent.length);
        // Only the start and end of the name are fixed; the middle varies.
        assertTrue(sent[0].startsWith("P [compressed - ") && sent[0].endsWith(".zip"), sent[0]);

        List<String> messages = new ArrayList<>();
        Dialogs.answer(dialog -> {
            messages.add(dialog.getTitle());
            Dialogs.click(dialog, "OK");
        });
        run(new MailProjectAction(project));
        assertEquals(List.of("WELVITIX"), messages);
        // Mailing leaves a zip in the temp folder named with the creator.
        assertTrue(new File(System.getProperty("java.io.tmpdir"), "P (from:" + project.getCreator() + ").zip").isFile());
    }

    @Test
    void reloadShowsTheProjectAsItIsOnDisk() throws Exception {
        Project project = show("a.csf");
        // A second Project on the same path stands for another program changing it.
        Project outside = Project.open(project.getPath(), null); // as an outside program adds an item
        Files.writeString(file("b.txt").toPath(), "b");
        outside.addItem(ProjectItemFactory.createItem(file("b.txt").getPath(), false));
        outside.save();
        WELVITIXMainFrame frame = new WELVITIXMainFrame(m_Explorer.getUndoManager());
        m_Explorer.addListener(frame);
        run(new ReloadProjectAction(project));
        assertEquals("a.csf b.txt", tree(model().getRoot()));

        // an item added by hand without its dates: the project cannot be read, and keeps the items it had
        File xml = new File(project.getFile(), "P.xml");
        // An item with only a path, placed before the first item, makes the file unreadable; the
        // reload keeps the two items it had.
        Files.writeString(xml.toPath(), xml("P").replaceFirst("<item ", "<item path=\"c.txt\"/><item "));
        Dialogs.press("OK");
        run(new ReloadProjectAction(project));
        m_Explorer.removeListener(frame);
        assertEquals("a.csf b.txt", tree(model().getRoot()));
        assertEquals(2, project.getItems().size());
    }

    @Test
    void newFolderAndDocumentsAreAddedToTheProject() throws Exception {
        show("a.csf");
        DefaultProjectTreeNode root = (DefaultProjectTreeNode) model().getRoot();
        run(new NewFolderAction(m_Explorer, root));
        assertTrue(file("Untitled").isDirectory());
        assertTrue(model().getNode(file("Untitled")) instanceof ProjectFolderItemNode);
        assertTrue(xml("P").contains("folder=\"true\""));
        m_Explorer.getTreeControl().cancelEditing();
        List<String> titles = new ArrayList<>();
        for (Action action : new Action[] {new NewTextDocumentAction(m_Explorer, root),
                new NewSpreadSheetAction(m_Explorer, root), new NewPresentationAction(m_Explorer, root)}) {
            // Each new document brings up a message titled WELVITIX.
            Dialogs.answer(dialog -> { // this desktop opens no documents: it says so
                titles.add(dialog.getTitle());
                Dialogs.click(dialog, "OK");
            });
            run(action);
        }
        assertEquals(List.of("WELVITIX", "WELVITIX", "WELVITIX"), titles);
        // New entries follow the existing one in creation order, the folder Untitled first.
        assertEquals("a.csf Untitled Untitled.doc Untitled.xls Untitled.ppt", tree(root));
        assertTrue(file("Untitled.ppt").isFile() && xml("P").contains("path=\"Untitled.xls\""));
    }

    @Test
    void existingFilesAreCopiedInAndOpened() throws Exception {
        show("a.csf");
        File outside = new File(m_Dir, "b.txt");
        Files.writeString(outside.toPath(), "b");
        Dialogs.chooseFile(outside);
        run(new OpenFileAction(m_Explorer, (DefaultProjectTreeNode) model().getRoot()));
        assertEquals("b", Files.readString(file("b.txt").toPath()));
        assertTrue(xml("P").contains("path=\"b.txt\""));
        // A copied-in file is opened, which listeners see as a double click.
        assertEquals(List.of("itemDoubleClicked b.txt"), m_Events);
        assertEquals("a.csf b.txt", tree(model().getRoot()));
    }

    @Test
    void aSingleClickSelectsTheItem() throws Exception {
        show("a.csf");
        JFrame frame = frame();
        Rectangle row = m_Explorer.getTreeControl().getPathBounds(path(file("a.csf")));
        // A click count of 1 inside the row, 5 pixels in from its corner.
        m_Explorer.getTreeControl().dispatchEvent(new MouseEvent(m_Explorer.getTreeControl(), MouseEvent.MOUSE_CLICKED,
                0, 0, row.x + 5, row.y + 5, 1, false, MouseEvent.BUTTON1));
        assertEquals(List.of("itemOnceClicked a.csf"), m_Events);
        // The tree must own the focus for the Delete key to reach it.
        Dialogs.waitFor(m_Explorer.getTreeControl()::isFocusOwner); // where the Delete key acts
        frame.dispose();
    }

    private JFrame frame() throws Exception {
        JFrame frame = new JFrame();
        frame.add(m_Explorer);
        frame.setSize(300, 300);
        // The frame is shown on the event thread so rows have bounds on screen for clicks and the
        // Robot.
        SwingUtilities.invokeAndWait(() -> frame.setVisible(true));
        return frame;
    }

    @Test
    void itemPropertiesKeepTheNotes() throws Exception {
        Project project = show("a.csf");
        Dialogs.answer(dialog -> {
            Dialogs.find(dialog, JTextArea.class).setText("ring");
            Dialogs.click(dialog, "OK");
        });
        run(new ProjectItemPropertiesAction(project.getItems().get(0)));
        assertTrue(xml("P").contains("<notes>ring</notes>"));
    }

    @Test
    void itemsAreMovedAndCopiedByDragAndDrop() throws Exception {
        show("a.csf", "b.txt", "sub/c.txt");
        JFrame frame = frame();
        try {
            drag(file("a.csf"), file("sub"), false);
            Dialogs.waitFor(() -> file("sub/a.csf").isFile() && !file("a.csf").exists());
            drag(file("b.txt"), file("sub"), true);
            Dialogs.waitFor(() -> file("sub/b.txt").isFile() && file("b.txt").isFile());
            // The copy goes after a.csf in sub; the original b.txt stays at the top.
            Dialogs.waitFor(() -> tree(model().getRoot()).equals("b.txt sub(c.txt a.csf b.txt)"));
            assertTrue(xml("P").contains("path=\"sub/a.csf\"") && !xml("P").contains("path=\"a.csf\""));
            // A move is reported as itemRenamed with an unchanged name.
            assertTrue(m_Events.contains("itemRenamed a.csf a.csf"));
        } finally {
            frame.dispose();
        }
    }

    /** Drags the node of one file onto the node of another with the mouse, holding Ctrl to copy. */
    private void drag(File from, File to, boolean copy) throws Exception {
        Robot robot = new Robot();
        // Each Robot event waits 30 ms after the one before.
        robot.setAutoDelay(30);
        Point source = center(from);
        Point target = center(to);
        robot.mouseMove(source.x, source.y);
        if (copy) {
            // Ctrl is held from before the press until after the release so the drop is a copy.
            robot.keyPress(KeyEvent.VK_CONTROL);
        }
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        // Ten steps, e.g. 100 pixels in moves of 10, so the motion comes as a drag and not a jump.
        for (int i = 1; i <= 10; i++) {
            robot.mouseMove(source.x + (target.x - source.x) * i / 10, source.y + (target.y - source.y) * i / 10);
        }
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        if (copy) {
            robot.keyRelease(KeyEvent.VK_CONTROL);
        }
        robot.waitForIdle();
    }

    private Point center(File file) {
        Rectangle row = m_Explorer.getTreeControl().getPathBounds(path(file));
        // 10 pixels in from the row's left edge at half its height, turned into screen coordinates
        // for the Robot.
        Point point = new Point(row.x + 10, row.y + row.height / 2);
        SwingUtilities.convertPointToScreen(point, m_Explorer.getTreeControl());
        return point;
    }

    @Test
    void programCodeAddsItems() throws Exception {
        Project project = show("a.csf");
        File b = file("b.csf");
        Files.writeString(b.toPath(), "");
        m_Explorer.addItemToProject(project.getPath(), b, true);
        // The true argument stores open="true" in the item's element ahead of its path.
        assertTrue(xml("P").matches("(?s).*open=\"true\"[^>]*path=\"b.csf\".*"));
        File c = file("c.csf");
        Files.writeString(c.toPath(), "");
        // A built model adds its file as an item of type CELL.
        m_Explorer.modelBuilt(new ModelBuilderEvent(project, c, DocumentType.CELL, false));
        assertTrue(xml("P").matches("(?s).*path=\"c.csf\" reference=\"false\" type=\"CELL\".*"));
        assertEquals("a.csf b.csf c.csf", tree(model().getRoot()));
        assertEquals(List.of("newItemCreated b.csf", "newItemCreated c.csf"), m_Events);
    }

    @Test
    void scriptsSelectDuplicateAndFindTheLatestMap() throws Exception {
        show("a.csf", "a/Dynamics1.map", "a/Dynamics2.map", "sub/c.txt");
        ProjectExplorer explorer = ExplorersAPI.getProjectExplorerInstance();
        assertSame(m_Explorer, explorer);
        explorer.getTreeControl().setSelectionPaths(new TreePath[] {path(file("a.csf")), path(file("sub"))});
        // Only files count; the selected folder sub is left out.
        assertEquals(List.of(file("a.csf")), ExplorersAPI.getSelectedItems(explorer));
        // The map with the higher number, Dynamics2, is the latest.
        assertEquals(file("a/Dynamics2.map"), ExplorersAPI.getMDMap(explorer, file("a.csf")));
        File copy = ExplorersAPI.duplicate(explorer, file("a.csf"), "_md");
        // The suffix goes before the extension: a.csf plus "_md" gives a_md.csf.
        assertEquals(file("a_md.csf"), copy);
        assertEquals("a.csf", Files.readString(copy.toPath()));
        assertTrue(xml("P").matches("(?s).*path=\"a_md.csf\" reference=\"false\" type=\"MOLECULE\".*"));
        // The maps in folder a are listed under a.csf, and the copy goes last.
        assertEquals("a.csf(Dynamics1.map Dynamics2.map) sub(c.txt) a_md.csf", tree(model().getRoot()));
    }
}
