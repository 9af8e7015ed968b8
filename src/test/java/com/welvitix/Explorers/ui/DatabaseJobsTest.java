package com.welvitix.Explorers.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.commonplatform.database.Database;
import com.commonplatform.database.DatabaseManager;
import com.commonplatform.database.HitList;
import com.commonplatform.database.MergedHitList;
import com.commonplatform.framework.ui.Application;
import com.commonplatform.framework.ui.ApplicationFrame;
import com.commonplatform.idatabase.IDatabaseItem;
import com.welvitix.Explorers.ui.Menus.DatabaseExplorerContextMenu;
import com.welvitix.WELVITIXPreferences;
import com.welvitix.testutil.Dialogs;
import com.welvitix.treemodel.DatabaseNode;
import com.welvitix.treemodel.DatabaseTreeModel;
import com.welvitix.treemodel.DefaultTreeNode;
import com.welvitix.treemodel.HitListItemNode;
import com.welvitix.treemodel.HitListNode;
import com.welvitix.treemodel.LocalDatabase;
import com.welvitix.treemodel.MergedHitListNode;
import com.welvitix.treemodel.QueryNode;
import com.welvitix.ui.IntegerTextField;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.undo.UndoManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The database jobs as a user does them: the Database Explorer's context menu, toolbar and
 * double-clicks, the Database Browser's buttons, on small SD-based databases the test writes (records MW 100, 180,
 * 250 named mol1..mol3).
 */
@TestMethodOrder(MethodOrderer.MethodName.class)
public class DatabaseJobsTest {

    /**
     * The process id keeps the names and files of separate test processes apart.
     */
    public static final String NAME = "demo" + ProcessHandle.current().pid();
    /**
     * Vector is synchronized, so listeners can add from the export worker or the event thread.
     */
    static final List<Object> EVENTS = new Vector<>(); // what the explorer's and browser's listeners were told
    static File s_Folder;

    @BeforeAll
    public static void setUp() throws IOException {
        // A second call keeps the one temp folder and the one database named NAME that the later
        // tests search.
        if (s_Folder != null) {
            return;
        }
        if (Application.getInstance().getMainFrame() == null) {
            Application.getInstance().setMainFrame(new ApplicationFrame());
        }
        // The explorer is initialized before its getInstance and model are used below.
        DatabaseExplorer.initialize(null, new UndoManager());
        s_Folder = Files.createTempDirectory("databases").toFile();
        Recorder recorder = new Recorder();
        DatabaseExplorer.getInstance().addListener(recorder);
        DatabaseBrowser.getInstance().addListener(recorder);
        // Every search, browse and query test works on this database, whose labels are mol1..mol3.
        attach(NAME);
    }

    @Test
    public void d01AttachDatabase() throws Exception {
        File file = writeDatabase(NAME + "a");
        Dialogs.chooseFile(file);
        menu(model().getLocalDatabaseRoot(), "OPEN_LOCALDB_ITEM");
        // The lookup is in lower case: a database attached through the menu is expected under its
        // file name lower-cased. database returns null if no node has that label.
        DatabaseNode node = database(NAME.toLowerCase() + "a");
        assertTrue(DatabaseManager.getInstance().getLocalDatabases().contains(node.getDatabase()));

        int count = model().getLocalDatabaseRoot().getChildCount();
        // attached already, and a file typed by hand that is not there: refused with an error, no node added
        for (File refused : List.of(file, new File(s_Folder, "gone.mst"))) {
            Dialogs.chooseFile(refused, () -> Dialogs.press("OK"));
            menu(model().getLocalDatabaseRoot(), "OPEN_LOCALDB_ITEM");
            assertEquals(count, model().getLocalDatabaseRoot().getChildCount());
        }
        Dialogs.cancelFile();
        // Toolbar button 0 attaches; a cancelled chooser adds nothing.
        toolBarButton(0);
        assertEquals(count, model().getLocalDatabaseRoot().getChildCount());
        Dialogs.chooseFile(writeDatabase(NAME + "t"));
        toolBarButton(0);
        assertEquals(3, database(NAME.toLowerCase() + "t").getDatabase().getEngine().getCount());
    }

    @Test
    public void d02NewLocalDatabase() throws Exception {
        File mol = new File(s_Folder, "one.mol");
        // Cutting record 0 before its first data field "> <" leaves a bare molfile with no MW or
        // NAME.
        Files.writeString(mol.toPath(), record(0).substring(0, record(0).indexOf("> <")));
        File sdf = writeDatabase("two");
        Dialogs.answer(name -> {
            Dialogs.find(name, JTextField.class).setText(NAME + "w");
            Dialogs.click(name, "OK");
            Dialogs.chooseFile(s_Folder, () -> Dialogs.chooseFile(mol, sdf));
        });
        menu(model().getLocalDatabaseRoot(), "NEW_LOCALDB_ITEM");
        Database built = database(NAME + "w").getDatabase();
        assertEquals(new File(s_Folder, NAME + "w.mst").getPath(), built.getURL().getPath());
        // One molfile plus three SD records gives four items. Item 4 is mol3, so items are counted
        // from 1 in the order the files were chosen.
        assertEquals(1 + 3, built.getEngine().getCount());
        assertEquals("mol3", built.getEngine().getItem(4).getLabel());

        String text = Files.readString(new File(s_Folder, NAME + "w.mst").toPath());
        Dialogs.answer(name -> { // the same name and folder again: refused
            Dialogs.find(name, JTextField.class).setText(NAME + "w");
            Dialogs.click(name, "OK");
            // The same name in the same folder is refused. The error is closed with OK, and the
            // existing .mst text must be unchanged.
            Dialogs.chooseFile(s_Folder, () -> Dialogs.chooseFile(mol, () -> Dialogs.press("OK")));
        });
        menu(model().getLocalDatabaseRoot(), "NEW_LOCALDB_ITEM");
        assertEquals(text, Files.readString(new File(s_Folder, NAME + "w.mst").toPath()), "the database's file is kept");
    }

    @Test
    public void d03DetachDatabase() throws Exception {
        DatabaseNode menu = attach(NAME + "r");
        menu(menu, "REMOVEDB_ITEM");
        assertNull(menu.getParent());
        assertFalse(DatabaseManager.getInstance().getLocalDatabases().contains(menu.getDatabase()));

        DatabaseNode toolBar = attach(NAME + "s");
        tree().clearSelection();
        // With nothing selected, button 1 must detach nothing. toolBar is detached only after it
        // is selected below.
        toolBarButton(1); // nothing selected: nothing detached
        // The query root is selected as well, to show that only database nodes are detached.
        select(toolBar, model().getQueryRoot());
        toolBarButton(1); // only the selected databases are detached
        assertNull(toolBar.getParent());
        assertFalse(DatabaseManager.getInstance().getLocalDatabases().contains(toolBar.getDatabase()));
    }

    @Test
    public void d04SearchDatabase() {
        // MW min 150 with Save checked: mol2 (180) and mol3 (250) match, and a query labelled
        // "NAME: MW 150 - " is kept.
        answerQuery(true, "150");
        DatabaseNode database = database(NAME);
        DatabaseExplorer.getInstance().onMouseClicked(new TreePath(database.getPath()), doubleClick());
        HitListNode list = lastHitList();
        assertTrue(list.getLabel().matches("Hit List \\d+ \\(" + NAME + " - 2 Hits\\)"), list.getLabel());
        assertEquals(List.of("mol2", "mol3"), labels(list));
        assertTrue(new File(list.getHitList().getFilePath()).exists());
        assertTrue(DatabaseManager.getInstance().getHitLists().contains(list.getHitList()));
        assertEquals(NAME + ": MW 150 - ", lastQuery().getLabel());
        // The double-click must also tell the listeners about the database node.
        assertSame(database, EVENTS.get(EVENTS.size() - 1));
    }

    @Test
    public void d05BrowseDatabase() {
        menu(database(NAME), "BROWSE_DB_ITEM");
        assertEquals("1 of 3 MW 100", shown());
        Dialogs.click(DatabaseBrowser.getInstance(), ">");
        assertEquals("2 of 3 MW 180", shown());
        Dialogs.click(DatabaseBrowser.getInstance(), ">|");
        assertEquals("3 of 3 MW 250", shown());
        Dialogs.click(DatabaseBrowser.getInstance(), "|<");
        assertEquals("1 of 3 MW 100", shown());
    }

    @Test
    public void d06ExportDatabase() throws Exception {
        File out = new File(s_Folder, "all.sdf");
        // The export says when it is done through the returned flag, and the count waits for it.
        AtomicBoolean told = Dialogs.chooseFile(out, "OK"); // the export runs in a worker and says when it is done
        menu(database(NAME), "EXPORT_DB_ITEM");
        Dialogs.waitFor(told::get);
        assertEquals(3, records(out));
    }

    @Test
    public void d07DatabaseProperties() {
        String text = properties(database(NAME));
        assertTrue(text.startsWith(NAME + "|file:/") && text.endsWith(".mst|ChemFinder|"), text);
    }

    @Test
    public void d08ModifyQuery() throws Exception {
        QueryNode query = savedQuery();
        AtomicReference<String> shown = new AtomicReference<>();
        Dialogs.answer(form -> {
            shown.set(Dialogs.find(form, JTextField.class).getText());
            Dialogs.find(form, JTextField.class).setText("200");
            Dialogs.click(form, "Search");
        });
        DatabaseExplorer.getInstance().onMouseClicked(new TreePath(query.getPath()), doubleClick());
        // The form reopens with the saved minimum of 150. Raising it to 200 leaves only mol3
        // (250).
        assertEquals("150", shown.get());
        assertEquals(List.of("mol3"), labels(lastHitList()));
        assertTrue(Files.readString(new File(query.getQuery().getFilePath()).toPath()).contains("min=\"200\""));
    }

    @Test
    public void d09RunQueryAgain() {
        QueryNode query = savedQuery();
        menu(query, "QUERY_RUNAGAIN");
        assertEquals(List.of("mol2", "mol3"), labels(lastHitList()));
    }

    @Test
    public void d10RunQueryOnDatabase() throws Exception {
        attach(NAME + "o");
        QueryNode query = savedQuery();
        Dialogs.choose(NAME + "o", "OK");
        menu(query, "QUERY_RUNONDB");
        assertTrue(lastHitList().getLabel().contains("(" + NAME + "o - 2 Hits)"));
    }

    @Test
    public void d11DeleteQuery() {
        QueryNode query = savedQuery();
        // The confirmation's answer is set up before the job that asks for it; the same holds for
        // every Dialogs call placed before menu.
        Dialogs.press("Yes");
        menu(query, "DELETE_QUERY_ITEM");
        assertNull(query.getParent());
        assertFalse(new File(query.getQuery().getFilePath()).exists());
    }

    @Test
    public void d12QueryProperties() {
        assertTrue(properties(savedQuery()).matches(NAME + "\\|.*Query.*\\.xml\\|150 - \\|100\\|"));
    }

    @Test
    public void d13OpenHitList() {
        HitListNode list = search("150");
        menu(list, "HITLIST_OPEN");
        assertSame(list, EVENTS.get(EVENTS.size() - 1));
    }

    @Test
    public void d14BrowseHitList() {
        menu(search("150"), "BROWSE_DB_ITEM");
        assertEquals("1 of 2 MW 180", shown());
        Dialogs.click(DatabaseBrowser.getInstance(), ">");
        assertEquals("2 of 2 MW 250", shown());
        IntegerTextField entry = Dialogs.find(DatabaseBrowser.getInstance(), IntegerTextField.class);
        entry.setText("1");
        // postActionEvent stands in for Enter in the number field.
        entry.postActionEvent(); // typing a number and Enter shows that entry
        assertEquals("1 of 2 MW 180", shown());

        // The MW >= 150 list holds mol2 and mol3, and the MW <= 180 list holds mol1 and mol2. The
        // merge keeps one mol2, so the browser shows three hits.
        menu(merge(search("150"), search("", "180")), "BROWSE_DB_ITEM");
        Dialogs.click(DatabaseBrowser.getInstance(), "Retrieve"); // a merged list's hit comes with its database
        // itemRetrieved adds the database and then the item, so the database sits second from the
        // end.
        assertSame(database(NAME).getDatabase(), EVENTS.get(EVENTS.size() - 2));
    }

    @Test
    public void d15SaveHitList() {
        HitListNode list = search("150");
        // The file is deleted first, so it exists afterwards only if Save wrote it.
        new File(list.getHitList().getFilePath()).delete();
        Dialogs.press("OK");
        menu(list, "SAVE_ITEM");
        assertTrue(new File(list.getHitList().getFilePath()).exists());
    }

    @Test
    public void d16ExportHitList() throws Exception {
        File out = new File(s_Folder, "hits.sdf");
        HitListNode list = search("150");
        Dialogs.chooseFile(out, "OK");
        menu(list, "HITLIST_EXPORT");
        assertEquals(2, records(out));
        assertTrue(Files.readString(out.toPath()).startsWith("mol2"));
    }

    @Test
    public void d17MergeHitLists() {
        HitListNode high = search("150");
        HitListNode low = search("", "180");
        MergedHitListNode merged = merge(high, low);
        // The first list's hits come first: mol2 and mol3, then mol1, the only new hit from the MW
        // <= 180 list; mol2 appears once.
        assertEquals(List.of("mol2", "mol3", "mol1"), labels(merged));
        String high1 = high.getLabel().substring(0, high.getLabel().indexOf(" ("));
        String low1 = low.getLabel().substring(0, low.getLabel().indexOf(" ("));
        assertEquals("Merged Hit List (" + high1 + ", " + low1 + " - 3 Hits)", merged.getLabel());
        assertTrue(DatabaseManager.getInstance().getMergedHitLists().contains(merged.getHitList()));
        assertTrue(new File(merged.getHitList().getFilePath()).exists());
    }

    @Test
    public void d18DeleteHitList() {
        HitListNode list = search("150");
        Dialogs.press("Yes");
        menu(list, "DELETE_ITEM");
        assertNull(list.getParent());
        assertFalse(DatabaseManager.getInstance().getHitLists().contains(list.getHitList()));
        assertFalse(new File(list.getHitList().getFilePath()).exists());
    }

    @Test
    public void d19HitListProperties() {
        HitListNode list = search("150");
        assertEquals(list.getLabel() + "|2|", properties(list));
    }

    @Test
    public void d20OpenHitItem() {
        HitListItemNode item = (HitListItemNode) search("150").getFirstChild();
        DatabaseExplorer.getInstance().onMouseClicked(new TreePath(item.getPath()), doubleClick());
        assertSame(item, EVENTS.get(EVENTS.size() - 1));
        // Cleared so that the menu's open must add exactly one event, the item.
        EVENTS.clear();
        menu(item, "HITLIST_OPEN");
        assertEquals(List.of(item), EVENTS);
    }

    @Test
    public void d21ExportHitItemAsMol() throws Exception {
        File out = new File(s_Folder, "hit.mol");
        HitListItemNode item = (HitListItemNode) search("150").getFirstChild();
        Dialogs.chooseFile(out);
        menu(item, "EXPORT_HL_ITEM");
        assertTrue(Files.readString(out.toPath()).startsWith("mol2"));
        assertTrue(Files.readString(out.toPath()).trim().endsWith("M  END"));
    }

    @Test
    public void d22ExportHitItemsAsSdf() throws Exception {
        File out = new File(s_Folder, "items.sdf");
        HitListNode list = search("150");
        // Both items are selected and the menu opens on one of them; menu keeps a selection that
        // holds the node, so both are exported.
        select((HitListItemNode) list.getFirstChild(), (HitListItemNode) list.getLastChild());
        Dialogs.chooseFile(out);
        menu((HitListItemNode) list.getFirstChild(), "EXPORT_HL_ITEM_SDF");
        assertEquals(2, records(out));
    }

    @Test
    public void d23DeleteHitItem() throws Exception {
        HitListNode list = search("150");
        HitListItemNode item = (HitListItemNode) list.getFirstChild();
        Dialogs.press("Yes");
        menu(item, "DELETE_ITEM");
        assertEquals(List.of("mol3"), labels(list));
        assertEquals(1, list.getHitList().getList().size());
        // mol2 was the list's first hit; its id must be gone from the saved list file.
        assertFalse(Files.readString(new File(list.getHitList().getFilePath()).toPath()).contains("id=\"2\""));
    }

    @Test
    public void d24RetrieveBrowsedItem() {
        menu(search("150"), "BROWSE_DB_ITEM");
        Dialogs.click(DatabaseBrowser.getInstance(), ">");
        Dialogs.click(DatabaseBrowser.getInstance(), "Retrieve");
        assertEquals("mol3", ((IDatabaseItem) EVENTS.get(EVENTS.size() - 1)).getLabel());
    }

    @Test
    public void d25KeptAcrossRuns() {
        savedQuery();
        List<String> before = treeLabels();
        // The manager reloads from storage before the model rebuilds its tree. Labels are compared
        // sorted, since the order after reload is not fixed.
        DatabaseManager.getInstance().loadDatabases();
        model().loadDatabases();
        List<String> after = treeLabels();
        Collections.sort(before);
        Collections.sort(after);
        assertEquals(before, after);
        assertTrue(new File(WELVITIXPreferences.getHitListsStorePath()).list().length > 0);
    }

    @Test
    public void s1s2StructureViews() {
        menu(database(NAME), "BROWSE_DB_ITEM");
        Dialogs.click(DatabaseBrowser.getInstance(), "Display as 3D");
        Dialogs.find(DatabaseBrowser.getInstance(), ChemicalSampleViewer.class);
        Dialogs.click(DatabaseBrowser.getInstance(), "Display as 2D");
        Dialogs.find(DatabaseBrowser.getInstance(), JChemPaintViewer.class);
        assertEquals("1 of 3 MW 100", shown());
    }

    // ---------------------------------------------------------------------------------------------- helpers

    /** Record i of the test databases: a C-O molecule "mol<i+1>" with MW 100, 180 or 250 and NAME alpha, beta, gamma. */
    static String record(int i) {
        // Record i is a two-atom, one-bond V2000 molfile followed by MW and NAME fields and $$$$.
        // For example, record(1) is mol2 with MW 180 and NAME beta.
        return "mol" + (i + 1) + "\n  test\n\n  2  1  0  0  0  0  0  0  0  0999 V2000\n"
            + "    0.0000    0.0000    0.0000 C   0  0  0  0  0  0  0  0  0  0  0  0\n"
            + "    1.2000    0.0000    0.0000 O   0  0  0  0  0  0  0  0  0  0  0  0\n"
            + "  1  2  1  0  0  0  0\nM  END\n> <MW>\n" + List.of("100", "180", "250").get(i) + "\n\n> <NAME>\n"
            + List.of("alpha", "beta", "gamma").get(i) + "\n\n$$$$\n";
    }

    /** Writes <name>.mst with the three records. */
    static File writeDatabase(String name) throws IOException {
        File file = new File(s_Folder, name + ".mst");
        Files.writeString(file.toPath(), record(0) + record(1) + record(2));
        return file;
    }

    /** A database of the three records, attached (not through a job). */
    public static DatabaseNode attach(String name) throws IOException {
        // The database is installed and its node added directly, so no dialog or listener takes
        // part.
        Database database = DatabaseManager.getInstance().installDatabase(name,
            "file://" + writeDatabase(name).getPath(), "ChemFinder");
        LocalDatabase node = new LocalDatabase(database);
        model().addNode(node, model().getLocalDatabaseRoot());
        return node;
    }

    public static DatabaseTreeModel model() {
        return DatabaseExplorer.getDatabaseTreeModel();
    }

    static JTree tree() {
        return DatabaseExplorer.getInstance().getTreeControl();
    }

    /** The last database node of that name. */
    public static DatabaseNode database(String name) {
        // The loop runs to the end, so the last node with that label wins; it gives null when none
        // matches.
        DatabaseNode found = null;
        for (Object node : Collections.list(model().getLocalDatabaseRoot().children())) {
            if (((DatabaseNode) node).getLabel().equals(name)) {
                found = (DatabaseNode) node;
            }
        }
        return found;
    }

    public static HitListNode lastHitList() {
        return (HitListNode) model().getHitListsRoot().getLastChild();
    }

    static QueryNode lastQuery() {
        return (QueryNode) model().getQueryRoot().getLastChild();
    }

    public static void select(DefaultMutableTreeNode... nodes) {
        TreePath[] paths = new TreePath[nodes.length];
        for (int i = 0; i < nodes.length; i++) {
            paths[i] = new TreePath(nodes[i].getPath());
        }
        tree().setSelectionPaths(paths);
    }

    /** Right-clicks the node (which selects it unless it is selected) and chooses the item with the key's text. */
    public static void menu(DefaultMutableTreeNode node, String key) {
        TreePath path = new TreePath(node.getPath());
        // A selection that already holds the node is kept, as a right-press keeps it in the tree.
        if (!tree().isPathSelected(path)) {
            tree().setSelectionPath(path);
        }
        // The item is found by its displayed text, looked up from the key.
        Dialogs.click(new DatabaseExplorerContextMenu(path), ResourceManager.getString(key));
    }

    static void toolBarButton(int index) {
        ((AbstractButton) Dialogs.find(DatabaseExplorer.getInstance(), JToolBar.class)
            .getComponentAtIndex(index)).doClick();
    }

    static MouseEvent doubleClick() {
        // Click count 2, no modifiers, at 1,1. The tests pass the path themselves, so the position
        // does not matter.
        return new MouseEvent(tree(), MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false, MouseEvent.BUTTON1);
    }

    /** Answers the next query form: its text fields (MW min, MW max, NAME min, NAME max, max hits) from the start. */
    public static void answerQuery(boolean save, String... values) {
        Dialogs.answer(form -> {
            int i = 0;
            // Values fill the text fields beside the first one in component order. Fields beyond
            // the values keep their text, and "" empties a field.
            for (Component field : Dialogs.find(form, JTextField.class).getParent().getComponents()) {
                if (field instanceof JTextField && i < values.length) {
                    ((JTextField) field).setText(values[i++]);
                }
            }
            // Save is the form's first check box.
            Dialogs.find(form, JCheckBox.class).setSelected(save);
            Dialogs.click(form, "Search");
        });
    }

    /** Searches the test database through its menu with the field values; the new hit list. */
    public static HitListNode search(String... values) {
        answerQuery(false, values);
        menu(database(NAME), "SEARCHDB_ITEM");
        return lastHitList();
    }

    /** A saved query MW >= 150 of the test database. */
    public static QueryNode savedQuery() {
        answerQuery(true, "150");
        menu(database(NAME), "SEARCHDB_ITEM");
        return lastQuery();
    }

    /** Merges the lists through the menu; the merged list's node (the first list's node when it is a merged list). */
    public static MergedHitListNode merge(DefaultMutableTreeNode first, HitListNode second) {
        select(first, second);
        menu(first, "MERGE_HITLISTS");
        // Merging into an existing merged list adds nothing to the hit-list root, so the first
        // node itself is returned.
        return first instanceof MergedHitListNode ? (MergedHitListNode) first
            : (MergedHitListNode) model().getHitListsRoot().getLastChild();
    }

    /** The values of the next properties dialog (each followed by "|"), read before it is closed. */
    static String properties(DefaultMutableTreeNode node) {
        AtomicReference<String> text = new AtomicReference<>("");
        Dialogs.answer(dialog -> {
            // Text areas are read in component order before OK closes the dialog.
            for (Component field : Dialogs.find(dialog, JTextArea.class).getParent().getComponents()) {
                if (field instanceof JTextArea) {
                    text.set(text.get() + ((JTextArea) field).getText() + "|");
                }
            }
            Dialogs.click(dialog, "OK");
        });
        menu(node, "PROPS_ITEM");
        return text.get();
    }

    /** The browser's record, count and MW value, e.g. "1 of 3 MW 100". */
    static String shown() {
        IntegerTextField entry = Dialogs.find(DatabaseBrowser.getInstance(), IntegerTextField.class);
        // The count label is the component right after the number field in their parent.
        JLabel count = (JLabel) entry.getParent().getComponent(List.of(entry.getParent().getComponents()).indexOf(entry) + 1);
        JTable table = Dialogs.find(DatabaseBrowser.getInstance(), JTable.class);
        // For example "1" + " of 3" + " MW 100": the entry, the count label, then the first table
        // row's two cells.
        return entry.getValue() + count.getText() + " " + table.getValueAt(0, 0) + " " + table.getValueAt(0, 1);
    }

    public static List<String> labels(DefaultMutableTreeNode node) {
        List<String> labels = new ArrayList<>();
        for (Object child : Collections.list(node.children())) {
            labels.add(((DefaultTreeNode) child).getLabel());
        }
        return labels;
    }

    static List<String> treeLabels() {
        List<String> labels = new ArrayList<>();
        for (Object node : Collections.list(((DefaultMutableTreeNode) model().getRoot()).preorderEnumeration())) {
            labels.add(((DefaultTreeNode) node).getLabel());
        }
        return labels;
    }

    static long records(File file) throws IOException {
        // Only lines that are exactly $$$$ count, one per SD record.
        return Files.readAllLines(file.toPath()).stream().filter("$$$$"::equals).count();
    }

    /** Keeps what the explorer's and the browser's listeners are told. */
    static class Recorder implements DatabaseExplorerListener, DatabaseBrowserListener {
        public void itemClicked(DatabaseNode node) {
            EVENTS.add(node);
        }

        public void itemClicked(QueryNode node) {
            EVENTS.add(node);
        }

        public void itemClicked(HitListItemNode node) {
            EVENTS.add(node);
        }

        public void openList(HitListNode node) {
            EVENTS.add(node);
        }

        public void openList(MergedHitListNode node) {
            EVENTS.add(node);
        }

        /**
         * Two entries per retrieval, the database before the item.
         */
        public void itemRetrieved(Database database, IDatabaseItem item) {
            EVENTS.add(database);
            EVENTS.add(item);
        }

        /**
         * Selection events are not kept, so EVENTS holds only clicks, opens and retrievals.
         */
        public void databaseSelected(Database database) {
        }

        public void hitListSelected(HitList hitlist) {
        }

        public void hitListSelected(MergedHitList hitlist) {
        }

        public void itemChanged(Database database, IDatabaseItem item) {
        }
    }
}
