/*
 * Checks the rules behind the database jobs on the shared test database and a second one attached
 * beside it, using the static helpers of DatabaseJobsTest to search, merge, select and run menu
 * items through the single DatabaseExplorer. Each test builds hit lists by searching, acts on
 * them, then checks the tree nodes, the files on disk and the lists DatabaseManager holds. Dialog
 * answers are given with Dialogs.press before the action that asks for them. Undo and redo go
 * through the explorer's one UndoManager, so its edits carry over from test to test unless
 * discarded.
 */
package com.commonplatform.database;

import static com.welvitix.Explorers.ui.DatabaseJobsTest.NAME;
import static com.welvitix.Explorers.ui.DatabaseJobsTest.database;
import static com.welvitix.Explorers.ui.DatabaseJobsTest.labels;
import static com.welvitix.Explorers.ui.DatabaseJobsTest.menu;
import static com.welvitix.Explorers.ui.DatabaseJobsTest.merge;
import static com.welvitix.Explorers.ui.DatabaseJobsTest.model;
import static com.welvitix.Explorers.ui.DatabaseJobsTest.savedQuery;
import static com.welvitix.Explorers.ui.DatabaseJobsTest.search;
import static com.welvitix.Explorers.ui.DatabaseJobsTest.select;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.commonplatform.idatabase.IQueryItem;
import com.welvitix.Explorers.ui.DatabaseExplorer;
import com.welvitix.Explorers.ui.DatabaseJobsTest;
import com.welvitix.testutil.Dialogs;
import com.welvitix.treemodel.DatabaseNode;
import com.welvitix.treemodel.HitListItemNode;
import com.welvitix.treemodel.HitListNode;
import com.welvitix.treemodel.MergedHitListNode;
import com.welvitix.treemodel.QueryNode;

import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.swing.undo.UndoManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

/**
 * The rules the database jobs rest on: search ranges and max hits, merging without duplicates, the hit-list XML
 * round trip, and undo and redo of each delete and of a merge, on the test database of DatabaseJobsTest (records
 * MW 100, 180, 250, NAME alpha, beta, gamma, named mol1..mol3).
 */
public class DatabaseRulesTest {

    @BeforeAll
    public static void setUp() throws IOException {
        DatabaseJobsTest.setUp();
        // The second database is attached only when absent, so running this class after other
        // tests that attached it does not attach it twice.
        if (database(NAME + "2") == null) {
            DatabaseJobsTest.attach(NAME + "2");
        }
    }

    @Test
    public void searchRangesAndMaxHits() {
        // search takes, in order, the lowest and highest MW, the lowest and highest NAME and the
        // max hits, with "" for unset; both bounds are inclusive, as 180 is found with a highest
        // MW of 180.
        assertEquals(List.of("mol2", "mol3"), labels(search("150")));
        assertEquals(List.of("mol1", "mol2"), labels(search("", "180")));
        assertEquals(List.of("mol2"), labels(search("150", "200")));
        // As text "99" would sort after "100" and drop mol1; as a number all three records (100,
        // 180, 250) are at least 99.
        assertEquals(List.of("mol1", "mol2", "mol3"), labels(search("99")), "numbers compare as numbers");
        // Only "beta" lies between "b" and "c"; "gamma" sorts after "c" and "alpha" before "b".
        assertEquals(List.of("mol2"), labels(search("", "", "b", "c")), "text compares as text");
        assertEquals(List.of("mol1", "mol2"), labels(search("", "", "", "", "2")));
    }

    @Test
    public void mergeWithoutDuplicates() {
        // mol2, mol3 merged with mol1, mol2 gives three hits, mol2 taken once.
        MergedHitListNode merged = merge(search("150"), search("", "180"));
        HitListNode again = search("", "200");
        int lists = model().getHitListsRoot().getChildCount();
        // The OK answer is given before the second merge, whose hits mol1 and mol2 are all already
        // in the merged list.
        Dialogs.press("OK");
        merge(merged, again);
        assertEquals(3, merged.getHitList().size(), "the same hits are not merged twice");
        // An unchanged child count shows the merge into an existing merged list made no new list
        // node.
        assertEquals(lists, model().getHitListsRoot().getChildCount());

        HitListNode other = otherDatabaseList();
        merge(merged, other);
        // The other database's mol2 and mol3 are appended as new hits, giving five.
        assertEquals(List.of("mol2", "mol3", "mol1", "mol2", "mol3"), labels(merged), "the same records of another database are other hits");
    }

    @Test
    public void hitListXmlRoundTrip() {
        // MW at least 150 with max hits 7 finds records 2 and 3, which the XML read back must keep
        // in order.
        HitList list = search("150", "", "", "", "7").getHitList();
        HitList read = HitList.read(DatabaseManager.read(new File(list.getFilePath())), list.getFilePath());
        assertEquals(list.getDisplayLabel(), read.getDisplayLabel());
        assertSame(list.getDatabase(), read.getDatabase());
        assertEquals(List.of(2L, 3L), List.of(read.getList().getID(0), read.getList().getID(1)));
        assertEquals(2, read.getList().size());
        DatabaseQuery query = new DatabaseQuery((Element) DatabaseManager.read(new File(list.getFilePath()))
            .getElementsByTagName("query").item(0));
        IQueryItem item = query.getQuery().getQueryItems().getAt(0);
        // The maximum is joined without a space, so "MW 150 7" holds only when the maximum reads
        // back empty.
        assertEquals("MW 150 7", item.getName() + " " + item.getMinimumValue() + item.getMaximumValue() + " "
            + query.getQuery().getMaxHits());

        MergedHitList merged = merge(search("", "180"), otherDatabaseList()).getHitList();
        MergedHitList mergedRead = MergedHitList.read(DatabaseManager.read(new File(merged.getFilePath())), merged.getFilePath());
        assertEquals(merged.getDisplayLabel(), mergedRead.getDisplayLabel());
        assertEquals(4, mergedRead.size());
        // Hit 3 comes from the other database's list, and reading must give back that same list
        // object.
        assertSame(merged.getItem(3).getHitList(), mergedRead.getItem(3).getHitList());
        assertEquals(NAME + "2", mergedRead.getItemDatabase(3).getDisplayName());
    }

    @Test
    public void undoRedoQueryDelete() {
        QueryNode query = savedQuery();
        File file = new File(query.getQuery().getFilePath());
        Dialogs.press("Yes");
        menu(query, "DELETE_QUERY_ITEM");
        assertFalse(file.exists());
        undo().undo();
        assertTrue(file.exists());
        assertSame(model().getQueryRoot(), query.getParent());
        undo().redo();
        assertFalse(file.exists());
        assertNull(query.getParent());
    }

    @Test
    public void undoRedoHitListDelete() {
        HitListNode list = search("150");
        HitListNode other = search("", "180");
        File file = new File(list.getHitList().getFilePath());
        // Both lists are selected, so the single Delete below removes both.
        select(list, other);
        // Discarding the search edits leaves the Delete as the only edit, so canUndo after one
        // undo tells whether it was one edit.
        undo().discardAllEdits();
        Dialogs.press("Yes");
        menu(list, "DELETE_ITEM");
        undo().undo();
        assertFalse(undo().canUndo(), "one Undo undoes the whole Delete");
        assertSame(model().getHitListsRoot(), other.getParent());
        assertTrue(file.exists());
        assertSame(model().getHitListsRoot(), list.getParent());
        assertTrue(DatabaseManager.getInstance().getHitLists().contains(list.getHitList()));
        undo().redo();
        assertFalse(file.exists());
        assertNull(list.getParent());
        assertFalse(DatabaseManager.getInstance().getHitLists().contains(list.getHitList()));
    }

    @Test
    public void deleteKeyOnMixedSelection() {
        HitListNode list = search("150");
        QueryNode query = savedQuery();
        DatabaseNode database = database(NAME + "2");
        select(list, query, database);
        undo().discardAllEdits();
        Dialogs.press("Yes");
        DatabaseExplorer.getInstance().keyPressed(new KeyEvent(DatabaseExplorer.getInstance().getTreeControl(),
            KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DELETE, KeyEvent.CHAR_UNDEFINED));
        // The Delete key removes the hit list and the query but leaves the selected database under
        // its root.
        assertSame(model().getLocalDatabaseRoot(), database.getParent(), "the Delete key deletes no database");
        assertNull(query.getParent());
        undo().undo();
        assertFalse(undo().canUndo(), "one Undo undoes the whole Delete");
        assertSame(model().getHitListsRoot(), list.getParent());
        assertSame(model().getQueryRoot(), query.getParent());
    }

    @Test
    public void undoRedoHitItemDelete() throws Exception {
        HitListNode list = search("150");
        Dialogs.press("Yes");
        menu((HitListItemNode) list.getFirstChild(), "DELETE_ITEM");
        undo().undo();
        // The undone hit mol2 comes back after the remaining mol3, not at its old first place.
        assertEquals(List.of("mol3", "mol2"), labels(list));
        // The file read back holds two hits again, so undo also rewrote it.
        assertEquals(2, HitList.read(DatabaseManager.read(new File(list.getHitList().getFilePath())), null).getList().size());
        undo().redo();
        assertEquals(List.of("mol3"), labels(list));
        assertEquals(1, list.getHitList().getList().size());

        HitListNode source = search("", "180");
        // mol1, mol2 merged with the other database's mol2, mol3; the first child is mol1.
        MergedHitListNode merged = merge(source, otherDatabaseList());
        select((HitListItemNode) merged.getFirstChild());
        Dialogs.press("Yes");
        DatabaseExplorer.getInstance().keyPressed(new KeyEvent(DatabaseExplorer.getInstance().getTreeControl(),
            KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DELETE, KeyEvent.CHAR_UNDEFINED));
        assertEquals(List.of("mol2", "mol2", "mol3"), labels(merged));
        assertEquals(3, merged.getHitList().size());
        // Deleting from the merged list leaves the source hit list with its two hits.
        assertEquals(2, source.getHitList().getList().size(), "the hit leaves the merged list only");
        undo().undo();
        // Undo appends mol1 at the end of the merged list.
        assertEquals(List.of("mol2", "mol2", "mol3", "mol1"), labels(merged));
        assertEquals(4, merged.getHitList().size());
    }

    @Test
    public void undoRedoMerge() {
        MergedHitListNode merged = merge(search("150"), search("", "180"));
        File file = new File(merged.getHitList().getFilePath());
        // Undo of a new merge removes its node, its file and its entry in DatabaseManager; redo
        // brings all three back.
        undo().undo();
        assertNull(merged.getParent());
        assertFalse(file.exists());
        assertFalse(DatabaseManager.getInstance().getMergedHitLists().contains(merged.getHitList()));
        undo().redo();
        assertSame(model().getHitListsRoot(), merged.getParent());
        assertTrue(file.exists());
        assertTrue(DatabaseManager.getInstance().getMergedHitLists().contains(merged.getHitList()));

        merge(merged, otherDatabaseList());
        // Three hits plus the other database's two.
        assertEquals(5, merged.getChildCount());
        undo().undo();
        assertEquals(List.of("mol2", "mol3", "mol1"), labels(merged));
        // The file read back shows that undo of a merge into an existing list also rewrites it.
        assertEquals(3, MergedHitList.read(DatabaseManager.read(file), null).size());
        undo().redo();
        assertEquals(5, merged.getHitList().size());
        assertEquals(5, merged.getChildCount());
    }

    /** A hit list MW >= 150 (mol2, mol3) of the second test database. */
    static HitListNode otherDatabaseList() {
        // The query answer is set before the search menu item that asks for it.
        DatabaseJobsTest.answerQuery(false, "150");
        menu(database(NAME + "2"), "SEARCHDB_ITEM");
        return DatabaseJobsTest.lastHitList();
    }

    static UndoManager undo() {
        return DatabaseExplorer.getInstance().getUndoManager();
    }
}
