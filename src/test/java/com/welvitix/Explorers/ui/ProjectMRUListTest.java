/*
 * Checks the recent-projects list through its static calls and a reload that simulates a restart
 * by clearing the cached instance through reflection.
 */
package com.welvitix.Explorers.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.welvitix.WELVITIXPreferences;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.prefs.Preferences;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The recent-projects list, most recent first, without duplicates, at most 10, kept across runs. */
class ProjectMRUListTest {

    @TempDir
    File m_Dir;

    /** Drops the list's instance, so the next call reads the preferences again as a new run does. */
    private static void reload() throws Exception {
        // The name has to match the private static field, or getDeclaredField throws
        // NoSuchFieldException.
        Field instance = ProjectMRUList.class.getDeclaredField("m_Instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private String project(int n) throws Exception {
        File folder = new File(m_Dir, "P" + n);
        folder.mkdirs();
        Files.writeString(new File(folder, "P" + n + ".xml").toPath(), "<project/>");
        return folder.getPath();
    }

    @Test
    void recentProjectsAreKeptMostRecentFirst() throws Exception {
        // Clears the stored list so that entries from earlier runs do not affect the expected
        // order.
        Preferences.userNodeForPackage(WELVITIXPreferences.class).remove("MRUProjects");
        reload();
        List<String> expected = new ArrayList<>();
        for (int n = 0; n < 12; n++) {
            ProjectMRUList.add(project(n));
            expected.add(0, project(n));
        }
        // After 12 adds, P0 and P1 have dropped off. Adding P5 again moves it to the front instead
        // of adding a copy, giving P5, P11..P6, P4..P2.
        ProjectMRUList.add(project(5));
        expected.remove(project(5));
        expected.add(0, project(5));
        expected = expected.subList(0, 10);
        assertEquals(expected, Collections.list(ProjectMRUList.getList().elements()));

        ProjectMRUList.remove(project(11));
        // update puts P12 in place of P10 and moves it to the front.
        ProjectMRUList.update(project(10), project(12));
        expected = new ArrayList<>(expected);
        expected.remove(project(11));
        expected.remove(project(10));
        expected.add(0, project(12));
        // Reloading before the check proves the list was written to preferences.
        reload();
        assertEquals(expected, Collections.list(ProjectMRUList.getList().elements()));
        assertEquals(project(12), ProjectMRUList.getMostRecent());
    }
}
