/*
 * Each test builds the same sample through water(): six atoms, three bonds, one molecule group
 * inside one supergroup, a surface file, and views of all of them in window "Main". The tests then
 * check several behaviours of ChemicalSample against it. Writing, reading and writing again must
 * give the same text. Deleting selected parts must remove what refers to them but keep a group's
 * other members. Groupper must add groups only for atoms that have none, copyAll must give a copy
 * that lives apart from the sample, and SAMPLE_MODIFIED events must come only when the modified
 * state changes.
 */
package com.welvitix.chemicalsample;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welvitix.CACheFileType;
import com.welvitix.chemicalsample.datadictionary.PartRef;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The rules of the chemical sample: .csf round trip, the cascade on delete, Groupper, copyAll, the modified event. */
public class ChemicalSampleTest {

    /**
     * JUnit makes a new empty folder for each test, so files written by one test are never seen by
     * another.
     */
    @TempDir
    File m_Dir;

    /**
     * Water (O, H, H; molecule group "Water", supergroup "Solvent") and an unbonded, ungrouped Na+ and OH- (O-H), a
     * surface file and a window "Main" with views of everything.
     */
    public static ChemicalSample water(File file) {
        ChemicalSample cs = new ChemicalSample(file.getPath(), CACheFileType.CSF);
        Atoms atoms = cs.getAtomsTable();
        // Rows are numbered 0 to 5 in the order they are added. The arguments are the element, x,
        // y, z and the formal charge: the round trip reads y 0.93 back from row 2 and charge -1
        // from row 4.
        atoms.add("O", 0, 0, 0.1, 0);
        atoms.add("H", 0.96, 0, 0, 0);
        atoms.add("H", -0.24, 0.93, 0, 0);
        atoms.add("Na", 3, 0, 0, 1);
        atoms.add("O", 0, 3, 0, -1);
        atoms.add("H", 0.96, 3, 0, 0);
        Bonds bonds = cs.getBondsTable();
        // Bonds 0 and 1 join the oxygen in row 0 to both hydrogens, and bond 2 joins rows 4 and 5.
        // That leaves the Na in row 3 with no bond and no group.
        bonds.add(atoms.getPartRef(0), atoms.getPartRef(1), 1);
        bonds.add(atoms.getPartRef(0), atoms.getPartRef(2), 1);
        bonds.add(atoms.getPartRef(4), atoms.getPartRef(5), 1);
        PartRef water = cs.getGroups().add(GroupType.MOLECULE, "Water", List.of(atoms.getPartRef(0),
                atoms.getPartRef(1), atoms.getPartRef(2)));
        cs.getSupergroups().add("Solvent", List.of(water));
        // The file sits in the subfolder iso beside the sample, yet the round trip expects getName
        // to give only "orbital.srf".
        PartRef surface = cs.getGraphicsFilesTable().add(new File(file.getParentFile(), "iso/orbital.srf").getPath());
        PartRef window = cs.getWindow("Main");
        for (int i = 0; i < atoms.size(); i++) {
            // Each call leaves one view for its atom. The delete test expects six views to drop to
            // five when one atom goes.
            cs.getAtomViewTable().getAtomView(atoms.getPartRef(i), window, true);
        }
        for (int i = 0; i < bonds.size(); i++) {
            cs.getBondViewTable().getBondView(bonds.getPartRef(i), window, true);
        }
        // This is the only surface view; the round trip hides it, and the delete test expects it
        // to go along with its file.
        cs.getGraphicsFilesTable().getSurfaceView(surface, window);
        return cs;
    }

    @Test
    void csfRoundTripKeepsEveryTable() throws IOException {
        File file = new File(m_Dir, "water.csf");
        ChemicalSample cs = water(file);
        // After this call the Na row's MD charge is 1.0, the same as its formal charge of +1, and
        // it must survive the write.
        cs.getAtomsTable().setMDCharge();
        cs.getAtomViewTable().setStyle(0, ViewSettings.CYLINDER);
        PartRef window = cs.getWindow("Main");
        cs.getSurfaceViewTable().setVisible(cs.getSurfaceViewTable().getPartRef(0), false);
        cs.write(file);

        ChemicalSample read = ChemicalSample.read(file);
        assertEquals(file.getPath(), read.getPath());
        File again = new File(m_Dir, "again.csf");
        read.write(again);
        // Equal text after a second write means read restored every table that was written,
        // including the view style and the hidden surface.
        assertEquals(Files.readString(file.toPath()), Files.readString(again.toPath()));
        Atoms atoms = read.getAtomsTable();
        assertEquals("Na", atoms.getElement(3));
        assertEquals(0.93, atoms.getY(2));
        assertEquals(-1, atoms.getFormalCharge(4));
        assertEquals(1.0, atoms.getMDCharge(3));
        // Bond 2, the O-H of the hydroxide, must still end at row 5's PartRef, so PartRefs are
        // carried through the file.
        assertEquals(atoms.getPartRef(5), read.getBondsTable().getAtom2(2));
        PartRef water = read.getGroups().getPartRef(0);
        assertEquals(GroupType.MOLECULE, read.getGroups().getGroupType(water));
        assertEquals(List.of(water), read.getSupergroups().getMembers(read.getSupergroups().getPartRef(0)));
        assertEquals(window, read.getWindow("Main"));
        assertEquals(ViewSettings.CYLINDER, read.getAtomViewTable().getStyle(0));
        assertEquals(List.of(), read.getSurfaceViewTable().getVisibleSurfaces(window));
        assertEquals("orbital.srf", read.getGraphicsFilesTable().getName(read.getGraphicsFilesTable().getPartRef(0)));

        // The test expects this one-line file to make read throw IOException instead of returning
        // a sample.
        Files.writeString(again.toPath(), "ATOM\t1\tx\t\tC\n");
        assertThrows(IOException.class, () -> ChemicalSample.read(again));
    }

    @Test
    void deleteTakesWhatHangsOnThePartsButNotAGroupsMembers() {
        ChemicalSample cs = water(new File(m_Dir, "w.csf"));
        Atoms atoms = cs.getAtomsTable();
        PartRef hydrogen = atoms.getPartRef(1), oxygen = atoms.getPartRef(0);
        PartRef water = cs.getGroups().getPartRef(0);
        PartRef surface = cs.getGraphicsFilesTable().getPartRef(0);
        cs.selectPartRef(hydrogen, SelFlag.TSELECT1.getSelFlag());
        cs.selectPartRef(surface, SelFlag.TSELECT1.getSelFlag());
        // Both the hydrogen in row 1 and the surface file are flagged. Deleting them also removes
        // bond 0 and its view, the hydrogen's atom view, and the surface view.
        cs.deleteSelectedObjects(SelFlag.TSELECT1);
        assertEquals(5, atoms.size());
        assertEquals(-1, atoms.getRow(hydrogen));
        assertEquals(2, cs.getBondsTable().size());
        assertEquals(5, cs.getAtomViewTable().size());
        assertEquals(2, cs.getBondViewTable().size());
        // Rows close up after the delete, so the former row 2 hydrogen is now row 1, and the group
        // lists it together with the oxygen.
        assertEquals(List.of(oxygen, atoms.getPartRef(1)), cs.getGroups().getGroupPartRefs(water));
        assertEquals(0, cs.getGraphicsFilesTable().size());
        assertEquals(0, cs.getSurfaceViewTable().size());

        cs.clearAllSelectionFlag(SelFlag.TSELECT1);
        // Deleting the selected group leaves its atoms in place, and the supergroup stays with an
        // empty member list.
        cs.getSamplePart(water).selectPart(water, SelFlag.TSELECT1.getSelFlag());
        cs.deleteSelectedObjects(SelFlag.TSELECT1);
        assertEquals(0, cs.getGroups().size());
        assertEquals(5, atoms.size());
        assertEquals(List.of(), cs.getSupergroups().getMembers(cs.getSupergroups().getPartRef(0)));
    }

    @Test
    void groupperMakesOneMoleculePerBondedSetOfUngroupedAtoms() {
        ChemicalSample cs = water(new File(m_Dir, "w.csf"));
        Groupper groupper = new Groupper(cs);
        // Na alone and the hydroxide (rows 4 and 5) are the only ungrouped atoms, so they become
        // groups 1 and 2 after Water, with two log entries.
        assertTrue(groupper.groupAtoms());
        assertTrue(groupper.isCSModified());
        Groups groups = cs.getGroups();
        Atoms atoms = cs.getAtomsTable();
        assertEquals(3, groups.size());
        assertEquals(List.of(atoms.getPartRef(3)), groups.getGroupPartRefs(groups.getPartRef(1)));
        assertEquals(List.of(atoms.getPartRef(4), atoms.getPartRef(5)), groups.getGroupPartRefs(groups.getPartRef(2)));
        assertEquals(GroupType.MOLECULE, groups.getGroupType(groups.getPartRef(2)));
        assertEquals(2, groupper.getLog().size());

        Groupper again = new Groupper(cs);
        // A second run still reports true but changes nothing, because every atom now has a group.
        assertTrue(again.groupAtoms());
        assertFalse(again.isCSModified());
        // With Na in two groups, the test expects groupAtoms to return false.
        groups.add(GroupType.MOLECULE, "Twice", List.of(atoms.getPartRef(3)));
        assertFalse(new Groupper(cs).groupAtoms());
    }

    /** The undo copy (the undo tests check its parts): its coordinates and its end do not touch the sample. */
    @Test
    void copyAllIsIndependent() {
        ChemicalSample cs = water(new File(m_Dir, "w.csf"));
        ChemicalSample copy = cs.copyAll();
        // The change is made to the original only; the copy keeps the x of 0.96 it had when
        // copyAll was called.
        cs.getAtomsTable().setXYZ(1, 9, 9, 9);
        assertEquals(0.96, copy.getAtomsTable().getX(1));
        copy.destroy();
        assertEquals(6, cs.getAtomsTable().size());
    }

    @Test
    void modifiedStateIsToldOnChange() {
        ChemicalSample cs = new ChemicalSample(new File(m_Dir, "e.csf").getPath(), CACheFileType.CSF);
        List<Object> told = new ArrayList<>();
        cs.addChemicalSampleChangeListener(event -> {
            if (event.getPropertyName().equals("SAMPLE_MODIFIED")) {
                told.add(event.getNewValue());
            }
        });
        // The test expects exactly true then false. The second fire finds the sample already
        // modified and sends no event.
        cs.fireAllTablesDataChanged();
        cs.fireAllTablesDataChanged();
        cs.setIsModified(false);
        assertEquals(List.of(true, false), told);
    }
}
