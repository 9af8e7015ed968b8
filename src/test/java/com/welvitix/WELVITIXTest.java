/*
 * Starts the whole program once and walks its main window through user jobs in a fixed order,
 * since each test builds on the windows, items and unsaved edits the earlier ones leave. start
 * writes a project holding a two-group sample into the user's Projects folder and puts it on the
 * recent list, so the program opens it. The helpers run each step on the Swing event thread
 * through onEdt and turn exceptions into failures. They drive the UI by dispatching mouse events
 * and clicking menu items by their text. Dialog answers are set up before the action that shows
 * the dialog. The sample's ungroups in tests 2 and 3 stay unsaved until closing in test 12 writes
 * them.
 */
package com.welvitix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.commonplatform.database.Database;
import com.commonplatform.database.DatabaseManager;
import com.commonplatform.dataio.MoleculeIOTest;
import com.commonplatform.dataio.Project.Project;
import com.commonplatform.dataio.Project.ProjectItemFactory;
import com.commonplatform.dataio.Project.ProjectManager;
import com.commonplatform.idatabase.ISearch;
import com.commonplatform.idatabase.QueryItemList;
import com.welvitix.Explorers.ui.DatabaseBrowser;
import com.welvitix.Explorers.ui.DatabaseExplorer;
import com.welvitix.Explorers.ui.DatabaseHelper;
import com.welvitix.Explorers.ui.ImportFilesUtil;
import com.welvitix.Explorers.ui.ProjectExplorer;
import com.welvitix.Explorers.ui.ProjectMRUList;
import com.welvitix.Explorers.ui.actions.NewChemicalSampleAction;
import com.welvitix.Explorers.ui.actions.NewProjectObjectAction;
import com.welvitix.Explorers.ui.actions.OpenHitListAction;
import com.welvitix.Explorers.ui.actions.OpenSettingsAction;
import com.welvitix.Explorers.ui.actions.RunProcedureAction;
import com.welvitix.chemicalsample.Atoms;
import com.welvitix.chemicalsample.ChemicalSample;
import com.welvitix.chemicalsample.GroupType;
import com.welvitix.testutil.Dialogs;
import com.welvitix.treemodel.DefaultProjectTreeNode;
import com.welvitix.treemodel.HitListNode;
import com.welvitix.treemodel.ProjectItemNode;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.Action;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** The started program (one for all tests: the explorers are singletons) and the jobs its main window joins. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class WELVITIXTest {

    /**
     * Shared by all tests and set once in start.
     */
    private static WELVITIXMainFrame s_Frame;
    private static File s_Project;
    private static File s_Sample;

    /** A project with a two-molecule sample (groups A and B), the most recent one when the program starts. */
    @BeforeAll
    static void start() throws Exception {
        // The projects folder lies under the user's home and becomes the default, so the new
        // project is created there.
        File projects = new File(System.getProperty("user.home"), "Projects");
        projects.mkdirs();
        WELVITIXPreferences.setDefaultProjectsPath(projects.getPath());
        Project project = ProjectManager.getProjects(projects.getPath()).createNewProject();
        s_Project = project.getFile();
        s_Sample = new File(s_Project, "water.csf");
        ChemicalSample sample = new ChemicalSample(s_Sample.getPath(), CACheFileType.CSF);
        Atoms atoms = sample.getAtomsTable();
        // Each pass adds an O atom and then an H atom 0.96 further along x, and groups the pair as
        // one molecule: A at x 0, B at x 3. That makes 4 atoms and 2 groups.
        for (String group : List.of("A", "B")) {
            // add returns the O atom's index, and the H atom is added straight after it, so o + 1
            // is that group's H atom.
            int o = atoms.add("O", group.equals("A") ? 0 : 3, 0, 0, 0);
            atoms.add("H", atoms.getX(o) + 0.96, 0, 0, 0);
            sample.getGroups().add(GroupType.MOLECULE, group, List.of(atoms.getPartRef(o), atoms.getPartRef(o + 1)));
        }
        sample.write(s_Sample);
        // The sample is added, the project saved and put on the recent list, so WELVITIX.start
        // opens this project.
        project.addItem(ProjectItemFactory.createItem(s_Sample.getPath(), false));
        project.save();
        ProjectMRUList.add(project.getPath());
        s_Frame = WELVITIX.start();
    }

    @Test
    @Order(1)
    void opensWithTheExplorersAndTheLastProject() {
        assertTrue(s_Frame.isShowing());
        for (Component panel : List.of(explorer(), DatabaseExplorer.getInstance(), DatabaseBrowser.getInstance())) {
            // Each panel must sit inside the main frame.
            assertTrue(SwingUtilities.isDescendingFrom(panel, s_Frame));
        }
        assertEquals(s_Project, explorer().getActiveProject().getFile());
    }

    @Test
    @Order(2)
    void doubleClickOpensTheSampleAndTheTreeFollowsIt() {
        DefaultProjectTreeNode node = explorer().getProjectPaths().getNode(s_Sample);
        // The sample opens in a window found by its file name.
        doubleClick(explorer().getTreeControl(), node);
        SampleWindow window = (SampleWindow) window(s_Sample.getName());
        assertTrue(node.getProjectItem().isOpen());
        assertFalse(node.getProjectItem().isModified());

        // Ungrouping A leaves 1 group and marks the project item modified.
        partMenu(window, "Group A", "Ungroup");
        assertEquals(1, window.getChemicalSample().getGroups().size());
        assertTrue(node.getProjectItem().isModified());
    }

    @Test
    @Order(3)
    void editUndoAndRedoAnUngroup() {
        SampleWindow window = (SampleWindow) window(s_Sample.getName());
        // Continues from order 2: the window is still open with only group B, so ungrouping it
        // leaves 0. Undo brings back 1, and Redo gives 0 again.
        partMenu(window, "Group B", "Ungroup");
        assertEquals(0, window.getChemicalSample().getGroups().size());
        mainMenu("Edit", "Undo");
        assertEquals(1, window.getChemicalSample().getGroups().size());
        mainMenu("Edit", "Redo");
        assertEquals(0, window.getChemicalSample().getGroups().size());
    }

    @Test
    @Order(4)
    void newItemDialogMakesAndOpensTheChosenItem() {
        DefaultProjectTreeNode projectNode = explorer().getActiveProjectNode();
        // Set up first because the action below shows the dialog: the answer picks the new-sample
        // action's name and presses OK.
        Dialogs.choose(new NewChemicalSampleAction(explorer(), projectNode).getValue(Action.NAME), "OK");
        onEdt(() -> new NewProjectObjectAction(explorer(), projectNode).actionPerformed(null));
        // The chosen sample gets the first free name and opens in a sample window.
        File item = new File(s_Project, "item1.csf");
        assertNotNull(explorer().getProjectPaths().getNode(item));
        assertTrue(window(item.getName()) instanceof SampleWindow);
    }

    @Test
    @Order(5)
    void importConvertsMolAndSdfToSamplesAndNamesAFormatItCannotRead() throws Exception {
        File folder = Files.createTempDirectory("import").toFile();
        File mol = write(folder, "nitro.mol", mol("nitro"));
        File sdf = write(folder, "pair.sdf", sdf());
        File out = write(folder, "run.out", "not a molecule");
        // one selection of both kinds, as a user picks them in the chooser
        onEdt(() -> ImportFilesUtil.importFiles(s_Frame, s_Project, new File[] { mol, sdf }, null, null));
        for (String name : List.of("nitro.csf", "pair_1.csf", "pair_2.csf")) {
            File csf = new File(s_Project, name);
            assertEquals(4, ChemicalSample.read(csf).getAtomsTable().size());
            assertNotNull(explorer().getProjectPaths().getNode(csf), name);
        }
        // For this type, the dialog's text names the format; answer returns that text.
        String message = answer("OK", () -> ImportFilesUtil.importFiles(s_Frame, s_Project, new File[] { out },
                CACheFileType.QE_MD_OUT, null));
        assertTrue(message.contains("Quantum ESPRESSO MD output"), message);
        File csv = write(s_Project, "smiles.csv", "CCO\n"); // put in the folder by hand, not listed
        message = answer("OK", () -> ImportFilesUtil.importFiles(s_Frame, s_Project, new File[] { csv },
                CACheFileType.CSV_SMILES, null));
        assertTrue(message.contains("SMILES table (.csv)"), message);
        // The hand-placed file is left unchanged.
        assertEquals("CCO\n", Files.readString(csv.toPath()));
    }

    @Test
    @Order(6)
    void analysisSettingsShowTheResultAndItsMap() throws Exception {
        File map = write(s_Project, "run.map", "temperature = 300\n");
        File result = write(s_Project, "run.xy", "0 1\n1 4\n");
        // The map is added to the project and the result under the map's node; the settings dialog
        // then shows the result data, the map's text and the map's name.
        explorer().addItemToProject(s_Project.getPath(), map, false);
        DefaultProjectTreeNode mapNode = explorer().getProjectPaths().getNode(map);
        explorer().addItemsToProject(mapNode, result, null, false);
        ProjectItemNode resultNode = (ProjectItemNode) explorer().getProjectPaths().getNode(result);
        String shown = answer("OK", () -> new OpenSettingsAction(resultNode).actionPerformed(null));
        assertTrue(shown.contains("1 4") && shown.contains("temperature = 300") && shown.contains("run.map"), shown);
    }

    @Test
    @Order(7)
    void runProcedureHandsTheSelectedSamplesToTheEngines() {
        TreePath path = new TreePath(explorer().getProjectPaths().getNode(s_Sample).getPath());
        // The dialog text names the selected sample's path.
        String told = answer("OK", () -> new RunProcedureAction(new TreePath[] { path }).actionPerformed(null));
        assertTrue(told.contains(s_Sample.getPath()), told);
    }

    @Test
    @Order(8)
    void hitItemsAndRetrievedRecordsOpenInSampleWindowsAndHitListsImportAndDelete() throws Exception {
        // Sdf text saved as a .mst file is installed as a ChemFinder database through its file
        // URL.
        File mst = write(Files.createTempDirectory("db").toFile(), "demo.mst", sdf());
        Database database = DatabaseManager.getInstance().installDatabase("demo", mst.toURI().toURL().toString(),
                "ChemFinder");
        database.open();
        ISearch search = database.getEngine().search(database.getEngine().makeQuery(new QueryItemList(), 10));
        search.start(true);
        AtomicReference<HitListNode> hitList = new AtomicReference<>();
        // The hit list node is built on the event thread, and the reference carries it out to the
        // test thread.
        onEdt(() -> hitList.set(DatabaseHelper.addHitListNode(search, database)));

        DefaultMutableTreeNode firstHit = (DefaultMutableTreeNode) hitList.get().getFirstChild();
        // Double-clicking the first hit opens first.mol.
        doubleClick(DatabaseExplorer.getInstance().getTreeControl(), firstHit);
        onEdt(() -> {
            DatabaseBrowser.getInstance().browseDatabase(database);
            // Moves to the next record and retrieves it, so second.mol opens too.
            Dialogs.click(DatabaseBrowser.getInstance(), ">");
            Dialogs.click(DatabaseBrowser.getInstance(), "Retrieve");
        });
        for (String name : List.of("first.mol", "second.mol")) {
            assertEquals(4, ((SampleWindow) window(name)).getChemicalSample().getAtomsTable().size());
        }

        Dialogs.press("OK");
        onEdt(() -> new OpenHitListAction(hitList.get()).actionPerformed(null));
        // The hit list import writes Hit_List csf files into the project; exactly two are
        // expected.
        File[] imported = s_Project.listFiles((dir, name) -> name.startsWith("Hit_List") && name.endsWith(".csf"));
        assertEquals(2, imported.length);
        assertNotNull(explorer().getProjectPaths().getNode(imported[0]));

        // Edit > Delete acts on the explorer in front (an imported item, then the hit list); Edit > Undo brings the
        // hit list back
        onEdt(() -> {
            explorer().showFrame(true);
            explorer().getTreeControl().setSelectionPath(
                    new TreePath(explorer().getProjectPaths().getNode(imported[0]).getPath()));
        });
        // OK answers the prompt for deleting the imported item.
        Dialogs.press("OK");
        mainMenu("Edit", "Delete");
        Dialogs.waitFor(() -> !imported[0].exists()); // the delete runs in a worker
        onEdt(() -> {
            DatabaseExplorer.getInstance().showFrame(true);
            DatabaseExplorer.getInstance().getTreeControl().setSelectionPath(new TreePath(hitList.get().getPath()));
        });
        Dialogs.press("Yes");
        mainMenu("Edit", "Delete");
        // With the hit list gone from its tree it has no parent, and Undo reattaches it.
        assertNull(hitList.get().getParent());
        mainMenu("Edit", "Undo");
        assertNotNull(hitList.get().getParent());
        // The project explorer is put back in front and the database removed before the later
        // orders run.
        onEdt(() -> explorer().showFrame(true));
        DatabaseManager.getInstance().removeDatabase(database);
    }

    @Test
    @Order(9)
    void documentsAreSavedOnlyWithChangesAndClosedUnsavedShowUnmodified() throws Exception {
        File sdf = write(s_Project, "pair.sdf", sdf());
        explorer().addItemToProject(s_Project.getPath(), sdf, false);
        doubleClick(explorer().getTreeControl(), explorer().getProjectPaths().getNode(sdf));
        mainMenu("File", "Save Document");
        // Saving an unchanged document leaves the file's text equal to sdf().
        assertEquals(sdf(), Files.readString(sdf.toPath()));

        // Copied from disk, where the sample still has both groups, because the window's ungroups
        // were never saved.
        File copy = new File(s_Project, "copy.csf");
        Files.copy(s_Sample.toPath(), copy.toPath());
        explorer().addItemToProject(s_Project.getPath(), copy, false);
        DefaultProjectTreeNode node = explorer().getProjectPaths().getNode(copy);
        doubleClick(explorer().getTreeControl(), node);
        partMenu((SampleWindow) window(copy.getName()), "Group A", "Ungroup");
        assertTrue(node.getProjectItem().isModified());
        // No answers the save question on close, so the edit is dropped and the item shows
        // unmodified.
        Dialogs.press("No");
        onEdt(() -> window(copy.getName()).doDefaultCloseAction());
        assertFalse(node.getProjectItem().isModified());
    }

    @Test
    @Order(10)
    void aSpreadsheetCellHoldingTheSeparatorIsSavedAndReadBack() throws Exception {
        File sheet = write(s_Project, "table.css", "Name\tValue\nwater\t1\n");
        explorer().addItemToProject(s_Project.getPath(), sheet, false);
        doubleClick(explorer().getTreeControl(), explorer().getProjectPaths().getNode(sheet));
        // The cell holds a tab and quotes. After saving, closing and reopening, the table still
        // has two columns and the same cell text.
        onEdt(() -> Dialogs.find(window(sheet.getName()), JTable.class).setValueAt("1\t\"2\"", 0, 1));
        mainMenu("File", "Save Document");
        onEdt(() -> window(sheet.getName()).doDefaultCloseAction());
        doubleClick(explorer().getTreeControl(), explorer().getProjectPaths().getNode(sheet));
        JTable table = Dialogs.find(window(sheet.getName()), JTable.class);
        assertEquals(2, table.getColumnCount());
        assertEquals("1\t\"2\"", table.getValueAt(0, 1));
    }

    @Test
    @Order(11)
    void openingAProjectFromFileAsksToSaveTheModifiedDocumentsAndCancelKeepsTheProject() throws Exception {
        // A second project beside the first, chosen by its xml file.
        File other = ProjectManager.getProjects(s_Project.getParent()).createNewProject().getFile();
        StringBuilder question = new StringBuilder();
        // After the file is chosen, the save question's text is recorded and Cancel pressed.
        Dialogs.chooseFile(new File(other, other.getName() + ".xml"), () -> Dialogs.answer(dialog -> {
            question.append(texts(dialog));
            Dialogs.click(dialog, "Cancel");
        }));
        mainMenu("File", "Open Project", "Open Project from File");
        assertTrue(question.toString().contains("Save the changes to " + s_Sample.getName()), question::toString);
        assertTrue(((SampleWindow) window(s_Sample.getName())).isModified());
        assertTrue(explorer().getProjectPaths().getNode(s_Sample).getProjectItem().isModified());
        // Cancel keeps the sample modified and the first project active.
        assertEquals(s_Project, explorer().getActiveProject().getFile());
    }

    @Test
    @Order(12)
    void closingAsksToSaveAndTheProjectKeepsItsOpenItems() throws Exception {
        // Yes answers the save question on close. The sample is then written with the 0 groups
        // left by orders 2 and 3, and the saved project still marks it open.
        Dialogs.press("Yes");
        onEdt(() -> s_Frame.dispatchEvent(new WindowEvent(s_Frame, WindowEvent.WINDOW_CLOSING)));
        assertFalse(s_Frame.isDisplayable());
        assertEquals(0, ChemicalSample.read(s_Sample).getGroups().size());
        assertTrue(Project.open(s_Project.getPath(), null).getItem(s_Sample).isOpen());
    }

    // -----------------------------------------------------------------------------------------------------------

    private static ProjectExplorer explorer() {
        return ProjectExplorer.getInstance();
    }

    /** A step of a test that may throw. */
    private interface Step {
        void run() throws Exception;
    }

    /**
     * Runs the step on the event thread and waits for it. Exceptions from the step and from
     * invokeAndWait are both wrapped in an AssertionError, so they fail the test.
     */
    private static void onEdt(Step step) {
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    step.run();
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            });
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the action, answers the dialog it shows with the button and returns the dialog's texts. */
    private static String answer(String button, Step action) {
        // The handler records the dialog's texts before it presses the button.
        StringBuilder texts = new StringBuilder();
        Dialogs.answer(dialog -> {
            texts.append(texts(dialog));
            Dialogs.click(dialog, button);
        });
        onEdt(action);
        return texts.toString();
    }

    /**
     * Collects label and text-component texts depth first, one per line. Those components are
     * Containers too, so their children are searched as well.
     */
    private static String texts(Container container) {
        StringBuilder texts = new StringBuilder();
        for (Component child : container.getComponents()) {
            if (child instanceof JLabel || child instanceof JTextComponent) {
                texts.append(child instanceof JLabel ? ((JLabel) child).getText() : ((JTextComponent) child).getText())
                        .append('\n');
            }
            if (child instanceof Container) {
                texts.append(texts((Container) child));
            }
        }
        return texts.toString();
    }

    /**
     * Matches by file name only, not by full path; every desktop frame is cast to DocumentWindow.
     */
    private static DocumentWindow window(String name) {
        for (JInternalFrame frame : s_Frame.getDesktop().getAllFrames()) {
            if (((DocumentWindow) frame).getFile().getName().equals(name)) {
                return (DocumentWindow) frame;
            }
        }
        throw new AssertionError("no window of " + name);
    }

    private static void doubleClick(JTree tree, DefaultMutableTreeNode node) {
        onEdt(() -> {
            TreePath path = new TreePath(node.getPath());
            // The parent is expanded first, because getPathBounds gives null for a row that is not
            // shown. A click count of 2 just inside the row makes it a double-click.
            tree.expandPath(path.getParentPath());
            Rectangle bounds = tree.getPathBounds(path);
            tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, 0, 0, bounds.x + 2, bounds.y + 2, 2,
                    false, MouseEvent.BUTTON1));
        });
    }

    /** Right-clicks the part of the sample window's list and presses the item of its context menu. */
    private static void partMenu(SampleWindow window, String part, String item) {
        onEdt(() -> {
            // Each cell is rendered to read its label text. The first match gets a right-button
            // press, and the popup that opens is taken from the selected menu path.
            JList<?> list = Dialogs.find(window, JList.class);
            for (int i = 0; i < list.getModel().getSize(); i++) {
                @SuppressWarnings({ "rawtypes", "unchecked" })
                Component cell = ((JList) list).getCellRenderer().getListCellRendererComponent(list,
                        list.getModel().getElementAt(i), i, false, false);
                if (((JLabel) cell).getText().equals(part)) {
                    Rectangle bounds = list.getCellBounds(i, i);
                    list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK,
                            bounds.x + 2, bounds.y + 2, 1, true, MouseEvent.BUTTON3));
                    JPopupMenu menu = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
                    Dialogs.click(menu, item);
                    // The popup is hidden after the click so it does not linger into the next
                    // step.
                    menu.setVisible(false);
                    return;
                }
            }
            throw new AssertionError("no part " + part);
        });
    }

    /** Opens the main menu (which builds it) and presses the item whose text starts so (in the submenus before it). */
    private static void mainMenu(String menuText, String... itemStarts) {
        onEdt(() -> {
            // With no break in the loop, the last menu whose text equals menuText is used.
            JMenu menu = null;
            for (int i = 0; i < s_Frame.getJMenuBar().getMenuCount(); i++) {
                if (s_Frame.getJMenuBar().getMenu(i).getText().equals(menuText)) {
                    menu = s_Frame.getJMenuBar().getMenu(i);
                }
            }
            // Selecting the menu builds its items. Each itemStart then finds the first item
            // starting with it and goes one submenu deeper, e.g. File, Open Project, Open Project
            // from File.
            menu.setSelected(true);
            JMenuItem found = menu;
            for (String itemStart : itemStarts) {
                found = Arrays.stream(((JMenu) found).getMenuComponents())
                        .filter(item -> item instanceof JMenuItem && ((JMenuItem) item).getText().startsWith(itemStart))
                        .map(JMenuItem.class::cast).findFirst()
                        .orElseThrow(() -> new AssertionError("no menu item " + itemStart));
            }
            found.doClick();
            menu.setSelected(false);
        });
    }

    private static File write(File folder, String name, String text) throws Exception {
        File file = new File(folder, name);
        Files.writeString(file.toPath(), text);
        return file;
    }

    private static String sdf() {
        // Two molfile records titled first and second, each with a NAME field and a $$$$
        // terminator.
        return mol("first") + "> <NAME>\nfirst\n\n$$$$\n" + mol("second") + "> <NAME>\nsecond\n\n$$$$\n";
    }

    /** A four-atom molfile (nitromethane) with the title. */
    private static String mol(String title) {
        return MoleculeIOTest.MOL.replace("nitro", title);
    }
}
