/*
 * Checks the static file-name and path rules of Util, and the suffix lookup of CACheFileType, on
 * files made in a fresh temp folder. touch creates each file with its parents, so every test
 * builds the layout it needs before asking Util what it finds.
 */
package com.welvitix;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The file-name rules the project jobs rest on. */
class UtilTest {

    @TempDir
    File m_Dir;

    /**
     * The file's own name is written as its content, so the file exists and is not empty.
     */
    private File touch(File file) throws Exception {
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), file.getName());
        return file;
    }

    @Test
    void uniqueNamesAreTheNextFreeOnes() throws Exception {
        // Only item1.csf exists once it is touched, so the next call gives item2.csf; numbering
        // starts at 1 and skips files that exist.
        assertEquals(new File(m_Dir, "item1.csf"), touch(Util.createUniqueFile(m_Dir, "item", "csf")));
        assertEquals(new File(m_Dir, "item2.csf"), Util.createUniqueFile(m_Dir, "item", "csf"));
        File candidate = new File(m_Dir, "a_rst.csf");
        // A free candidate comes back unchanged. Once it exists, a number goes before the suffix
        // (a_rst1.csf). Asking for another suffix gives a_rst.tmp, which is free.
        assertEquals(candidate, touch(Util.createUniqueFile(candidate)));
        assertEquals(new File(m_Dir, "a_rst1.csf"), Util.createUniqueFile(candidate));
        assertEquals(new File(m_Dir, "a_rst.tmp"), Util.createUniqueFile(candidate, "tmp"));
    }

    /** The restart jobs' sources in the sample's IO folder: the newest MD map, its rst, the LAMMPS restart files. */
    @Test
    void restartFilesAreFoundInTheIOFolder() throws Exception {
        File sample = new File(m_Dir, "Lig1.csf");
        assertNull(Util.getPreviousMap(sample));
        // Passing true creates the IO folder.
        File io = Util.getIODir(sample, true);
        touch(new File(io, "Dynamics2.map"));
        // This name does not count as a map. Dynamics10 beats Dynamics2, so the numbers are
        // compared as numbers, not as text.
        touch(new File(io, "dynamics.asb3.map"));
        File newest = touch(new File(io, "Dynamics10.map"));
        touch(new File(io, "Dynamics11.rst"));
        assertEquals(newest, Util.getPreviousMap(sample));
        // Dynamics11.rst does not match; only an rst with the map's base name does.
        assertNull(Util.getMatchingRst(newest));
        File rst = touch(new File(io, "Dynamics10.rst"));
        assertEquals(rst, Util.getMatchingRst(newest));
        File restart = touch(new File(io, "run.restart"));
        // Only run.restart is returned, not the maps or rsts in the same folder.
        assertEquals(List.of(restart), Util.getLAMMPSRestartFiles(sample, true));
    }

    @Test
    void removeDescendantsKeepsTheTopmostPaths() {
        TreePath a = new TreePath(new Object[] {"root", "a"});
        TreePath ab = a.pathByAddingChild("b");
        TreePath c = new TreePath(new Object[] {"root", "c"});
        // ab is dropped as a descendant of a, and a and c keep their input order.
        assertArrayEquals(new TreePath[] {a, c}, Util.removeDescendants(new TreePath[] {ab, a, c}));
    }

    @Test
    void fileTypesAreFoundBySuffix() {
        // The suffix is matched regardless of case.
        assertEquals(CACheFileType.MDL_SDF, CACheFileType.forName("Set.SDF"));
        assertNull(CACheFileType.forName("notes.doc"));
    }

    @Test
    void archivedFileIsExtracted() throws Exception {
        File archive = new File(m_Dir, "P.spa");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive))) {
            zip.putNextEntry(new ZipEntry("sub/a.xy"));
            zip.write("1 2".getBytes());
        }
        // The archive path is used as a folder with the entry name after it.
        File extracted = Util.extractArchived(new File(archive, "sub/a.xy"), true);
        assertEquals("1 2", Files.readString(extracted.toPath()));
    }
}
