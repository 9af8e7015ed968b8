/*
 * Drives the Project Explorer's sample item jobs end to end in a temporary project folder P, then
 * checks both the files on disk and the project tree. start sets up the explorer singleton, makes
 * the temp folder the default projects path and writes the sample w.csf. Each test writes its own
 * extra files before show creates and displays the project. menu selects items by file name and
 * clicks a context-menu entry. stop cancels any open rename and clears the displayed project, so
 * each test begins with no project shown.
 */
package com.welvitix.Explorers.ui;

import static com.welvitix.chemicalsample.ChemicalSampleTest.water;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.commonplatform.dataio.InstalledFormats;
import com.commonplatform.dataio.MoleculeIO;
import com.commonplatform.dataio.Project.Project;
import com.welvitix.Explorers.ui.Menus.ProjectExplorerContextMenu;
import com.welvitix.Explorers.ui.actions.NewChemicalSampleAction;
import com.welvitix.WELVITIXPreferences;
import com.welvitix.chemicalsample.ChemicalSample;
import com.welvitix.chemicalsample.LAMMPSConditions;
import com.welvitix.chemicalsample.LAMMPSPotential;
import com.welvitix.testutil.Dialogs;
import com.welvitix.treemodel.DefaultProjectTreeNode;
import com.welvitix.treemodel.ProjectTreeModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.tree.TreePath;
import javax.swing.undo.UndoManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The sample item jobs of the Project Explorer: new sample, export, duplicates. */
class SampleItemJobsTest {

    @TempDir
    File m_Dir;
    /**
     * The project folder P inside the temp folder; file resolves every relative item path against
     * it.
     */
    private File m_Project;
    private ProjectExplorer m_Explorer;

    @BeforeEach
    void start() throws Exception {
        ProjectExplorer.initialize(new UndoManager());
        m_Explorer = ProjectExplorer.getInstance();
        WELVITIXPreferences.setDefaultProjectsPath(m_Dir.getPath());
        m_Project = new File(m_Dir, "P");
        // file makes P and any parent folders as a side effect, so the sample can be written
        // straight to its path.
        ChemicalSample cs = water(file("w.csf"));
        cs.write(file("w.csf"));
    }

    @AfterEach
    void stop() {
        // The new-sample test leaves the tree editing a name, so that edit is cancelled before the
        // project is cleared.
        m_Explorer.getTreeControl().cancelEditing();
        m_Explorer.displayProject(null);
    }

    /**
     * Creates the parent folders but never the file itself, so callers can write directly to
     * nested paths like w/iso/orbital.srf.
     */
    private File file(String path) {
        File file = new File(m_Project, path);
        file.getParentFile().mkdirs();
        return file;
    }

    private void show() throws Exception {
        Project.createFromPath(m_Project.getPath(), false);
        m_Explorer.displayProject(m_Project);
    }

    private ProjectTreeModel model() {
        return m_Explorer.getProjectPaths();
    }

    /**
     * Turns a P-relative path into the tree path from the root to its node; getNode looks the node
     * up by File.
     */
    private TreePath path(String file) {
        return new TreePath(model().getPathToRoot(model().getNode(file(file))));
    }

    /** Selects the items and presses the menu item on the first one's context menu. */
    private void menu(String text, String... items) {
        // Every listed item is selected, but the context menu is built for the first path only.
        // For example, menu("EXPORT_ITEMS_ITEM", "w.csf", "n.mol") selects both items and clicks
        // the text that ResourceManager gives for the key.
        TreePath[] paths = Arrays.stream(items).map(this::path).toArray(TreePath[]::new);
        m_Explorer.getTreeControl().setSelectionPaths(paths);
        Dialogs.click(new ProjectExplorerContextMenu(m_Explorer, paths[0]), ResourceManager.getString(text));
    }

    private String xml() throws Exception {
        return Files.readString(file("P.xml").toPath());
    }

    @Test
    void newChemicalSampleIsSavedAddedAndRenamed() throws Exception {
        show();
        new NewChemicalSampleAction(m_Explorer, (DefaultProjectTreeNode) model().getRoot()).actionPerformed(null);
        // The new sample takes the first free name, item1.csf, and has no atoms.
        assertEquals(0, ChemicalSample.read(file("item1.csf")).getAtomsTable().size());
        assertTrue(xml().contains("\"item1.csf\""));
        // The tree is left editing the new node's name.
        assertEquals(path("item1.csf"), m_Explorer.getTreeControl().getEditingPath());
    }

    @Test
    void itemsAreExportedToOneSDFile() throws Exception {
        // A second item in another format, so the export mixes a csf item and a mol item.
        MoleculeIO.write(water(file("n.mol")), file("n.mol").getPath(), false);
        show();
        File out = new File(m_Dir, "out.sdf");
        // Set up before the menu press, because the chooser appears during it; out lies outside P.
        AtomicBoolean told = Dialogs.chooseFile(out, "OK"); // the export runs in a worker and says when it is done
        menu("EXPORT_ITEMS_ITEM", "w.csf", "n.mol");
        Dialogs.waitFor(told::get);
        List<ChemicalSample> records = InstalledFormats.getMoleculeReader("out.sdf").readAll(out.getPath());
        // Two records of 6 atoms each, one per selected item.
        assertEquals(List.of(6, 6), records.stream().map(cs -> cs.getAtomsTable().size()).toList());
        String text = Files.readString(out.toPath());
        // Each record's title is its item's base name: w first, then n after the $$$$ separator.
        assertTrue(text.startsWith("w\n") && text.contains("$$$$\nn\n"), text);
    }

    @Test
    void duplicateCopiesTheSampleItsAssociatedFilesAndIsoFolder() throws Exception {
        Files.writeString(file("w/w.lpo").toPath(), "potential");
        Files.writeString(file("w/iso/orbital.srf").toPath(), "surface");
        show();
        menu("DUPLICATE_ITEM", "w.csf");
        // The copy takes the next name, w_1, and files in the sample's folder are renamed with it:
        // w/w.lpo becomes w_1/w_1.lpo.
        assertEquals("potential", Files.readString(file("w_1/w_1.lpo").toPath()));
        // The copied csf refers to the iso file by its new full path under w_1.
        assertTrue(Files.readString(file("w_1.csf").toPath()).contains(file("w_1/iso/orbital.srf").getPath()));
        assertTrue(xml().contains("\"w_1.csf\""));
        assertEquals("w_1.csf", model().getNode(file("w_1.csf")).toString());
        assertEquals(model().getNode(file("w_1.csf")), model().getNode(file("w_1/w_1.lpo")).getParent());
    }

    @Test
    void duplicateForMDRestartCopiesTheLastMapAndRst() throws Exception {
        Files.writeString(file("w/Dynamics1.map").toPath(), "steps = 1000");
        Files.writeString(file("w/Dynamics2.map").toPath(), "steps = 2000");
        Files.writeString(file("w/Dynamics2.rst").toPath(), "restart 2");
        show();
        // Armed before the menu press for the OK dialog the job shows.
        Dialogs.press("OK");
        menu("DUPLICATE_FOR_RESTART_ITEM", "w.csf");
        // The restart copy goes into a w.rst folder as w_rst.csf, takes the higher-numbered map
        // and its rst, and sits under the original sample's node.
        assertEquals(6, ChemicalSample.read(file("w.rst/w_rst.csf")).getAtomsTable().size());
        assertEquals("steps = 2000", Files.readString(file("w.rst/w_rst.map/Dynamics2.map").toPath()));
        assertEquals("restart 2", Files.readString(file("w.rst/w_rst.map/Dynamics2.rst").toPath()));
        assertEquals(model().getNode(file("w.csf")), model().getNode(file("w.rst/w_rst.csf")).getParent());
        assertTrue(xml().contains("w.rst/w_rst.map/Dynamics2.map"));
    }

    @Test
    void duplicateForLAMMPSRestartWritesTheLAMMPSInput() throws Exception {
        Files.writeString(file("w/w.1000.restart").toPath(), "binary");
        LAMMPSPotential potential = new LAMMPSPotential();
        potential.setElement("O", 15.999, 0.1553, 3.166);
        potential.setElement("H", 1.008, 0, 0);
        potential.setElement("Na", 22.99, 0.1301, 2.35);
        potential.setBond(450, 0.96);
        // Potential and conditions are stored with Java serialization in the sample's folder,
        // under its base name.
        serialize(potential, file("w/w.lpo"));
        serialize(new LAMMPSConditions(), file("w/w.lco"));
        show();
        // Two dialogs follow in turn: one is answered with the OK_BUTTON text, then a plain OK.
        Dialogs.answer(dialog -> {
            Dialogs.click(dialog, ResourceManager.getString("OK_BUTTON"));
            Dialogs.press("OK"); // the grouping results
        });
        menu("DUPLICATE_FOR_LAMMPS_RESTART_ITEM", "w.csf");
        // The restart file keeps its own name, while the job's own files take the new base name
        // w_rst.
        for (String name : new String[] {"w.1000.restart", "w_rst.lrs", "w_rst.lpo", "w_rst.lco"}) {
            assertTrue(file("w_rst/" + name).isFile(), name);
        }
        String data = Files.readString(file("w_rst/w_rst.ldt").toPath());
        assertTrue(data.contains("6 atoms\n3 bonds\n3 atom types\n"), data);
        assertTrue(data.contains("\n4 2 3 1.000000 ") && data.contains("\n6 3 2 0.000000 "), data);
        // The input file names the restart file by its bare name; the copy sits in the same w_rst
        // folder.
        assertTrue(Files.readString(file("w_rst/w_rst.lin").toPath()).contains("read_restart w.1000.restart\n"));
        assertTrue(xml().contains("\"w_rst.csf\"") && xml().contains("w_rst/w_rst.lin"));
        assertEquals(model().getNode(file("w_rst.csf")), model().getNode(file("w_rst/w_rst.ldt")).getParent());
    }

    private static void serialize(Serializable object, File file) throws Exception {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(object);
        }
    }
}
