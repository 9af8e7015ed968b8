/*
 * Checks the project model against real folders. project() builds the same small tree on disk for
 * each test and makes it a project, and names() flattens any item tree into text such as
 * "a.csf(Dynamics1.map) sub(inner(x.csf) notes.txt)", which most tests compare. The tests cover
 * saving to P.xml and opening it again, renaming a folder through the tree model, removing nested
 * items, archiving and restoring, unique new names, and compressing.
 */
package com.commonplatform.dataio.Project;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welvitix.DocumentType;
import com.welvitix.treemodel.DefaultProjectTreeNode;
import com.welvitix.treemodel.ProjectNode;
import com.welvitix.treemodel.ProjectTreeModel;
import com.welvitix.treemodel.TreeModelNodesChangedEvent;
import com.welvitix.util.FileExistsException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The rules the project jobs rest on: P.xml, rename, nested items, archive and restore, unique names, compress. */
class ProjectTest {

    @TempDir
    File m_Dir;

    /** P/a.csf with its IO folder a/Dynamics1.map, P/sub/inner/x.csf and P/sub/notes.txt, made a project. */
    private Project project() throws Exception {
        // Each file's content is its own relative path, which lets the restore test confirm that
        // the content came through.
        File folder = new File(m_Dir, "P");
        for (String path : new String[] {"a.csf", "a/Dynamics1.map", "sub/inner/x.csf", "sub/notes.txt"}) {
            File file = new File(folder, path);
            file.getParentFile().mkdirs();
            Files.writeString(file.toPath(), path);
        }
        return Project.createFromPath(folder.getPath(), false);
    }

    /**
     * Goes depth first; children appear in parentheses only when an item has any, and siblings are
     * separated by spaces.
     */
    private static String names(ProjectObject object) {
        List<String> names = new ArrayList<>();
        for (ProjectObject item : object.getItems()) {
            names.add(item.getName() + (item.getItems().isEmpty() ? "" : "(" + names(item) + ")"));
        }
        return String.join(" ", names);
    }

    @Test
    void projectXmlRoundTrips() throws Exception {
        Project project = project();
        // The a/ folder is shown as a child of a.csf, not as a top-level folder.
        assertEquals("a.csf(Dynamics1.map) sub(inner(x.csf) notes.txt)", names(project));
        ProjectObject x = project.getItem(new File(m_Dir, "P/sub/inner/x.csf"));
        x.setNotes("benzene\nring");
        x.setOpen(true);
        x.setItemType(DocumentType.CELL);
        project.setInformation("about P");
        project.setCreator("ann");
        // A file outside P, in a folder that is itself made a project, so that ProjectManager can
        // later resolve its parent as O.
        File outside = new File(m_Dir, "O/x.txt");
        outside.getParentFile().mkdirs();
        Files.writeString(outside.toPath(), "o");
        Project.createFromPath(outside.getParent(), false);
        project.addItem(new ProjectItem(outside.getPath()));
        // Saving writes P.xml, named after the project folder.
        project.save();

        String xml = Files.readString(new File(m_Dir, "P/P.xml").toPath());
        // Items inside the project are stored by their path relative to the project folder with
        // forward slashes, while the outside reference keeps its full path.
        assertTrue(xml.contains("path=\"sub/inner/x.csf\""), xml);
        assertTrue(xml.contains("path=\"" + outside.getPath() + "\""), xml);

        Project read = Project.open(new File(m_Dir, "P/P.xml").getPath(), null);
        assertEquals(names(project), names(read));
        ProjectObject readX = read.getItem(x.getFile());
        assertEquals("benzene\nring", readX.getNotes());
        assertTrue(readX.isOpen() && readX.isValid() && !readX.isReference());
        assertEquals(DocumentType.CELL, readX.getItemType());
        assertTrue(read.getItem(new File(m_Dir, "P/sub")).isFolder());
        assertEquals(DocumentType.MOLECULE, read.getItem(new File(m_Dir, "P/a.csf")).getItemType());
        assertTrue(read.getItem(outside).isReference());
        assertEquals("O", ProjectManager.getProjectItem(outside.getPath()).getParentObject().getName());
        assertEquals("about P", read.getInformation());
        assertEquals("ann", read.getCreator());
        // The modified date must survive the round trip unchanged.
        assertEquals(project.getModifiedDate(), read.getModifiedDate());
    }

    @Test
    void aProjectXmlNamingADtdIsRead() throws Exception {
        Project project = project();
        File xml = new File(m_Dir, "P/P.xml");
        // A DOCTYPE naming p.dtd, which is never created, is put before the root element, and the
        // project must still open.
        Files.writeString(xml.toPath(), Files.readString(xml.toPath()).replace("<project", "<!DOCTYPE project SYSTEM \"p.dtd\"><project"));
        assertEquals(names(project), names(Project.open(xml.getPath(), null)));
    }

    @Test
    void renamingAFolderMovesItsDescendants() throws Exception {
        Project project = project();
        // The listener collects only node-changed events, which carry the map of renamed paths.
        ProjectNode root = new ProjectNode(project);
        ProjectTreeModel model = new ProjectTreeModel(root);
        List<TreeModelEvent> events = new ArrayList<>();
        model.addTreeModelListener(new TreeModelListener() {
            public void treeNodesChanged(TreeModelEvent e) {
                events.add(e);
            }

            public void treeNodesInserted(TreeModelEvent e) {
            }

            public void treeNodesRemoved(TreeModelEvent e) {
            }

            public void treeStructureChanged(TreeModelEvent e) {
            }
        });
        DefaultProjectTreeNode sub = model.getNode(new File(m_Dir, "P/sub"));
        // Setting a String value on the node renames the folder on disk.
        model.valueForPathChanged(new TreePath(model.getPathToRoot(sub)), "renamed");

        File renamed = new File(m_Dir, "P/renamed");
        assertTrue(new File(renamed, "inner/x.csf").isFile());
        assertFalse(new File(m_Dir, "P/sub").exists());
        Map<File, File> updated = ((TreeModelNodesChangedEvent) events.get(0)).getUpdatedPaths();
        assertEquals(new File(renamed, "inner/x.csf"), updated.get(new File(m_Dir, "P/sub/inner/x.csf")));
        assertEquals(new File(renamed, "inner"), updated.get(new File(m_Dir, "P/sub/inner")));
        // The four entries are sub, sub/inner, sub/inner/x.csf and sub/notes.txt.
        assertEquals(4, updated.size());
        // The node object for sub is kept and reused for the renamed folder.
        assertSame(sub, model.getNode(new File(renamed, "inner/x.csf")).getParent().getParent());
        // Reopening from disk proves the rename was also saved into P.xml.
        Project read = Project.open(project.getPath(), null);
        assertEquals("a.csf(Dynamics1.map) renamed(inner(x.csf) notes.txt)", names(read));
        assertTrue(read.getItem(new File(renamed, "notes.txt")).isValid());
    }

    @Test
    void nestedItemsAreFoundAndRemoved() throws Exception {
        Project project = project();
        // getItem finds items at any depth, including inside the IO folder of a.csf.
        ProjectObject inner = project.getItem(new File(m_Dir, "P/sub/inner"));
        ProjectObject map = project.getItem(new File(m_Dir, "P/a/Dynamics1.map"));
        assertEquals("a.csf", map.getParentObject().getName());
        // Removing a folder removes its children with it.
        project.removeItem(inner);
        project.removeItem(map);
        assertNull(project.getItem(new File(m_Dir, "P/sub/inner/x.csf")));
        assertEquals("a.csf sub(notes.txt)", names(project));
        // The flat list holds items of every depth, including folders: a.csf, sub and notes.txt.
        assertEquals(3, project.getAllItems().size());
    }

    @Test
    void anArchiveIsReadOnlyAndRestoresUnderAnotherName() throws Exception {
        Project project = project();
        File spa = new File(m_Dir, "P.spa");
        project.archive(spa);

        Project archived = Project.open(spa.getPath(), null);
        // The archive opens as a project, and isValid accepts the .spa path.
        assertTrue(archived.isArchived() && Project.isValid(spa.getPath()));
        assertEquals(names(project), names(archived));
        // Items in an archive are addressed as paths under the .spa file.
        assertTrue(archived.getItem(new File(spa, "sub/notes.txt")).isValid());
        assertEquals("P.xml", archived.getArchiveItems().get(0).getName());
        assertEquals("Folder", archived.getArchiveItems().get(1).getType());
        assertEquals("CSF", archived.getArchiveItems().get(2).getType());
        // Eight entries: P.xml plus the seven files and folders that project() creates.
        assertEquals(8, archived.getArchiveItems().size());
        // An archive is read-only, so saving it throws IOException.
        assertThrows(IOException.class, archived::save);

        File target = new File(m_Dir, "restored/Q");
        // Restoring into a folder named Q renames the project file to Q.xml.
        archived.restore(target);
        assertTrue(new File(target, "Q.xml").isFile());
        assertFalse(new File(target, "P.xml").exists());
        Project restored = Project.open(target.getPath(), null);
        assertEquals(names(project), names(restored));
        assertEquals("sub/inner/x.csf", Files.readString(new File(target, "sub/inner/x.csf").toPath()));
    }

    @Test
    void newNamesAreUnique() throws Exception {
        Project project = project();
        assertEquals(new File(m_Dir, "P/Untitled.doc").getPath(), project.generateNewItemName(".doc"));
        Files.writeString(new File(m_Dir, "P/Untitled.doc").toPath(), "");
        // untitled 2.doc is only a project item and not a file on disk, yet the next name still
        // skips 2. Both disk files and items count, and item names are compared without regard to
        // case.
        project.addItem(new ProjectItem(new File(m_Dir, "P/untitled 2.doc").getPath()));
        assertEquals(new File(m_Dir, "P/Untitled 3.doc").getPath(), project.generateNewItemName(".doc"));

        ProjectList list = ProjectManager.getProjects(m_Dir.getPath());
        assertEquals(project.getName(), list.getProjects().get(0).getName());
        // Each new project takes the first free name and is created on disk as a valid project.
        assertEquals("New Project", list.createNewProject().getName());
        assertEquals("New Project 2", list.createNewProject().getName());
        assertTrue(Project.isValid(new File(m_Dir, "New Project 2").getPath()));
    }

    @Test
    void compressRefusesAnExistingTarget() throws Exception {
        Project project = project();
        File zip = project.compress(m_Dir.getPath());
        assertEquals(new File(m_Dir, "P.zip"), zip);
        // A second compress into the same folder is refused, and the exception carries the
        // existing zip.
        FileExistsException refused = assertThrows(FileExistsException.class, () -> project.compress(m_Dir.getPath()));
        assertEquals(zip, refused.getFile());
    }
}
