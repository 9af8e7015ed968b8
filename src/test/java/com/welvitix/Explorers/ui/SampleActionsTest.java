/*
 * Checks the sample viewer, the preview beside a tree, and the ungroup, delete and surface actions
 * on the water sample from ChemicalSampleTest. In that sample, rows 0 to 2 are the water molecule,
 * row 3 is Na and rows 4 and 5 are OH. run fires each action directly. drawn paints a display into
 * an image and counts the non-black pixels. The undo tests register the sample in
 * ChemSampSharedContainer under its path, because undo and redo work on the container's sample.
 */
package com.welvitix.Explorers.ui;

import static com.welvitix.chemicalsample.ChemicalSampleTest.water;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.commonplatform.dataio.MoleculeIOTest;
import com.commonplatform.visualization.ChemicalSamplePreviewDisplay;
import com.welvitix.Explorers.ui.actions.DeletePartRefAction;
import com.welvitix.Explorers.ui.actions.ToggleSurfacesAction;
import com.welvitix.Explorers.ui.actions.UngroupAction;
import com.welvitix.chemicalsample.ChemicalSample;
import com.welvitix.chemicalsample.GroupType;
import com.welvitix.chemicalsample.PartViews;
import com.welvitix.chemicalsample.ViewSettings;
import com.welvitix.chemicalsample.datadictionary.PartRef;
import com.welvitix.testutil.Dialogs;
import com.welvitix.window.ChemSampSharedContainer;

import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.undo.UndoManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The sample jobs: 3D view of a 2D file, preview beside a tree, ungroup, delete parts, surfaces. */
class SampleActionsTest {

    @TempDir
    File m_Dir;

    @AfterEach
    void closeWindow() {
        // Removes the registration under w.csf's path that the undo tests make.
        ChemSampSharedContainer.unregister(new File(m_Dir, "w.csf").getPath());
    }

    @Test
    void viewerShowsA2DMolFile() throws Exception {
        File mol = new File(m_Dir, "nitro.mol");
        // Setting the carbon's z to 0 makes the file flat.
        Files.writeString(mol.toPath(), MoleculeIOTest.MOL.replace("0.5000", "0.0000"));
        ChemicalSampleViewer viewer = new ChemicalSampleViewer();
        viewer.readStructure(mol);
        ChemicalSamplePreviewDisplay display = Dialogs.find(viewer, ChemicalSamplePreviewDisplay.class);
        // More than 500 lit pixels out of 40000 counts as a drawn molecule, and after clear there
        // must be none.
        assertTrue(drawn(display) > 500);
        viewer.clear();
        assertEquals(0, drawn(display));
    }

    @Test
    void previewBesideTheTreeShowsTheSampleAsCylinders() {
        ChemicalSample cs = water(new File(m_Dir, "w.csf"));
        DockableTreePreviewControl control = new DockableTreePreviewControl("Preview");
        control.display(cs);
        ChemicalSamplePreviewDisplay display = Dialogs.find(control, ChemicalSamplePreviewDisplay.class);
        // The preview shows the 6 atoms and 3 bonds as cylinders in its own window part, while the
        // Main window gets no cylinder rows.
        assertEquals(6, cylinders(cs.getAtomViewTable(), display.getWindowPartRef()));
        assertEquals(3, cylinders(cs.getBondViewTable(), display.getWindowPartRef()));
        assertEquals(0, cylinders(cs.getAtomViewTable(), cs.getWindow("Main")));
        assertTrue(drawn(display) > 500);
    }

    @Test
    void ungroupLeavesTheAtomsAndIsUndone() {
        ChemicalSample cs = water(new File(m_Dir, "w.csf"));
        ChemSampSharedContainer container = ChemSampSharedContainer.register(cs.getPath(), cs);
        UndoManager undoManager = new UndoManager();
        // Group row 0 is the water molecule.
        PartRef water = cs.getGroups().getPartRef(0);
        run(new UngroupAction(cs, List.of(water), undoManager, "Ungroup", null));
        assertEquals(0, cs.getGroups().size());
        assertEquals(6, cs.getAtomsTable().size());
        assertTrue(cs.isModified());

        // Undo puts a sample back into the container that still has the water group with its 3
        // members and is unmodified.
        undoManager.undo();
        ChemicalSample restored = container.getChemicalSample();
        assertEquals(water, restored.getGroups().getPartRef(0));
        assertEquals(3, restored.getGroups().getGroupPartRefs(water).size());
        assertFalse(restored.isModified());
        undoManager.redo();
        assertEquals(0, container.getChemicalSample().getGroups().size());
        undoManager.undo(); // a new edit after an undo lets go of the sample held for redo
        run(new UngroupAction(restored, List.of(water), undoManager, "Ungroup", null));
        assertEquals(0, cs.getAtomsTable().size());
    }

    @Test
    void deletePartsTakesMoleculesAndSurfaceFilesButNotSelectedAtoms() throws Exception {
        ChemicalSample cs = water(new File(m_Dir, "w.csf"));
        ChemSampSharedContainer container = ChemSampSharedContainer.register(cs.getPath(), cs);
        // A real surface file is written so that its deletion and its return on undo can be
        // checked on disk.
        PartRef surface = cs.getGraphicsFilesTable().getPartRef(0);
        File surfaceFile = new File(cs.getGraphicsFilesTable().getOrMakeSurfacePath(surface));
        surfaceFile.getParentFile().mkdirs();
        Files.writeString(surfaceFile.toPath(), "surface");
        // Adds an OH molecule group over atoms 4 and 5 and an ordered selection holding only the
        // Na.
        PartRef hydroxide = cs.getGroups().add(GroupType.MOLECULE, "OH", List.of(cs.getAtomsTable().getPartRef(4),
                cs.getAtomsTable().getPartRef(5)));
        PartRef selection = cs.getGroups().add(GroupType.ORDERED_SELECTION, "Na", List.of(cs.getAtomsTable()
                .getPartRef(3)));
        UndoManager undoManager = new UndoManager();

        // Deleting supergroup 0 removes water's 3 atoms but keeps the two new groups, which become
        // group rows 0 and 1.
        run(new DeletePartRefAction(cs, List.of(cs.getSupergroups().getPartRef(0)), undoManager, "Delete", null));
        assertEquals(0, cs.getSupergroups().size());
        assertEquals(3, cs.getAtomsTable().size());
        assertEquals(List.of(hydroxide, selection), List.of(cs.getGroups().getPartRef(0), cs.getGroups().getPartRef(1)));
        // The molecule group takes its 2 atoms and bond with it, the selection goes without its Na
        // atom, and the surface goes along with its file and view rows.
        run(new DeletePartRefAction(cs, List.of(hydroxide, selection, surface), undoManager, "Delete", null));
        assertEquals(1, cs.getAtomsTable().size());
        assertEquals("Na", cs.getAtomsTable().getElement(0));
        assertEquals(0, cs.getBondsTable().size() + cs.getGroups().size() + cs.getGraphicsFilesTable().size()
                + cs.getSurfaceViewTable().size());
        assertFalse(surfaceFile.exists());

        // Undoing the second delete brings back the 3 atoms, the file and the surface's visibility
        // in Main.
        undoManager.undo();
        assertTrue(surfaceFile.exists());
        assertEquals(3, container.getChemicalSample().getAtomsTable().size());
        assertEquals(List.of(surface), container.getChemicalSample().getSurfaceViewTable()
                .getVisibleSurfaces(cs.getWindow("Main")));
        undoManager.redo();
        assertFalse(surfaceFile.exists());
    }

    @Test
    void toggleSurfacesHidesAndShowsThemInOneWindow() {
        ChemicalSample cs = water(new File(m_Dir, "w.csf"));
        List<PartRef> surfaces = List.of(cs.getGraphicsFilesTable().getPartRef(0));
        PartRef main = cs.getWindow("Main");
        PartRef side = cs.getWindow("Side");
        run(new ToggleSurfacesAction(cs, main, surfaces, false, "Hide", null));
        assertEquals(List.of(), cs.getSurfaceViewTable().getVisibleSurfaces(main));
        // Visibility is kept per window, so showing in Side leaves Main hidden.
        run(new ToggleSurfacesAction(cs, side, surfaces, true, "Show", null));
        assertEquals(surfaces, cs.getSurfaceViewTable().getVisibleSurfaces(side));
        assertEquals(List.of(), cs.getSurfaceViewTable().getVisibleSurfaces(main));
        assertTrue(cs.isModified());
    }

    private void run(AbstractAction action) {
        action.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
    }

    /**
     * Counts the view rows that belong to the given window and use the cylinder style.
     */
    private static int cylinders(PartViews views, PartRef window) {
        int count = 0;
        for (int i = 0; i < views.size(); i++) {
            if (views.getWindow(i).equals(window) && views.getStyle(i) == ViewSettings.CYLINDER) {
                count++;
            }
        }
        return count;
    }

    /** The pixels the display draws on its black background at 200 x 200. */
    private static int drawn(ChemicalSamplePreviewDisplay display) {
        // The size is set first because painting draws into the component's own size. A new
        // TYPE_INT_RGB image starts black, so any non-zero RGB counts as drawn.
        display.setSize(200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        display.paint(g);
        g.dispose();
        int drawn = 0;
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                drawn += (image.getRGB(x, y) & 0xffffff) != 0 ? 1 : 0;
            }
        }
        return drawn;
    }
}
