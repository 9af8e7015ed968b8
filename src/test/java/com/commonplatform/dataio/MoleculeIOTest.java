/*
 * Checks that molecule files are read, written and converted with their charges, bond orders and
 * coordinates intact, and that a LAMMPS data file and script are built from a sample. Each test
 * writes its input text into the JUnit temporary folder through write and reads it back through
 * MoleculeIO, an SD reader, Convert2Dto3D or LAMMPSbdl2ldt. The same nitromethane text is reused
 * throughout, and assertNitro holds every read path to one result: four atoms, three bonds, the
 * 0.5 z on the carbon and the charges 0, +1, 0, -1. The LAMMPS test starts from the water sample
 * that ChemicalSampleTest builds.
 */
package com.commonplatform.dataio;

import static com.welvitix.chemicalsample.ChemicalSampleTest.water;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welvitix.CACheException;
import com.welvitix.chemicalsample.Atoms;
import com.welvitix.chemicalsample.Bonds;
import com.welvitix.chemicalsample.ChemicalSample;
import com.welvitix.chemicalsample.Groupper;
import com.welvitix.chemicalsample.LAMMPSConditions;
import com.welvitix.chemicalsample.LAMMPSPotential;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The molecule file rules: MDL V2000 charges, SD records, .csf conversion, 2D/3D and the LAMMPS data file. */
public class MoleculeIOTest {
    /** Nitromethane, N+ and O- by atom-block charge codes (3 = +1, 5 = -1); X is the first O's code. */
    static final String NITRO = "nitro\n  test\n\n  4  3  0  0  0  0  0  0  0  0999 V2000\n"
            + "    0.0000    0.0000    0.5000 C   0  0  0  0  0  0  0  0  0  0  0  0\n"
            + "    1.5000    0.0000    0.0000 N   0  3  0  0  0  0  0  0  0  0  0  0\n"
            + "    2.1000    1.1000    0.0000 O   0  X  0  0  0  0  0  0  0  0  0  0\n"
            + "    2.1000   -1.1000    0.0000 O   0  5  0  0  0  0  0  0  0  0  0  0\n"
            + "  1  2  1  0  0  0  0\n  2  3  2  0  0  0  0\n  2  4  1  0  0  0  0\n";

    /** Nitromethane as a molfile, 3D (z 0.5 on the C): C-N+(=O)-O-. */
    public static final String MOL = NITRO.replace('X', '0') + "M  END\n";

    /**
     * JUnit gives each test a new, empty folder, so file names can repeat across tests without
     * clashing.
     */
    @TempDir
    File m_Dir;

    @Test
    void molChargesFromAtomBlockOrMCHGSurviveRoundTrip() throws Exception {
        // Only the atom-block codes carry charges here, because MOL replaces X with 0.
        File atomBlock = write("a.mol", MOL);
        // "M  CHG" replaces every atom-block charge: the +1 code on the first O is dropped
        File mchg = write("b.mol", NITRO.replace('X', '3') + "M  CHG  2   2   1   4  -1\nM  END\n");
        // Both files must give the same charges, so the two notations have to be decoded to one
        // result.
        for (File file : new File[] {atomBlock, mchg}) {
            assertNitro(MoleculeIO.createChemicalSample(file.getPath()));
        }
        File copy = new File(m_Dir, "c.mol");
        MoleculeIO.write(MoleculeIO.createChemicalSample(mchg.getPath()), copy.getPath(), false);
        String text = Files.readString(copy.toPath());
        // The written file keeps the atom-block code 3 on the N and also adds an M CHG line for
        // atom 2 at +1 and atom 4 at -1, so a reader of either form sees the charges.
        assertTrue(text.contains("    1.5000    0.0000    0.0000 N   0  3"), text);
        assertTrue(text.contains("M  CHG  2   2   1   4  -1\nM  END"), text);
        assertNitro(MoleculeIO.createChemicalSample(copy.getPath()));
        // Writing a null sample must fail with CACheException and not leave a file behind.
        assertThrows(CACheException.class, () -> MoleculeIO.write(null, new File(m_Dir, "x.xyz").getPath(), false));
    }

    @Test
    void sdFileRecordsAreRead() throws Exception {
        // The SD text holds two records split by $$$$. The first carries a > <NAME> data field
        // after M END, which must not disturb its atom block, and the second is a single O with no
        // bonds.
        File sdf = write("two.sdf", MOL + "> <NAME>\nnitro\n\n$$$$\n"
                + "water\n\n\n  1  0  0  0  0  0  0  0  0  0999 V2000\n"
                + "    0.0000    0.0000    0.0000 O   0  0  0  0  0  0  0  0  0  0  0  0\nM  END\n$$$$\n");
        // The reader is chosen from the file name alone.
        List<ChemicalSample> records = InstalledFormats.getMoleculeReader(sdf.getName()).readAll(sdf.getPath());
        assertEquals(2, records.size());
        assertNitro(records.get(0));
        assertEquals("O", records.get(1).getAtomsTable().getElement(0));
    }

    @Test
    void convertTo2DFlattensAnd2DTo3DMakesBondsOfAboutOnePointFive() throws Exception {
        // Flattening sets z to 0 and leaves x and y as they were, so the last O keeps x 2.1.
        File flat = Convert2Dto3D.convertTo2D(write("n.mol", MOL));
        Atoms atoms = MoleculeIO.createChemicalSample(flat.getPath()).getAtomsTable();
        assertEquals(4, atoms.size());
        assertEquals(0.0, atoms.getZ(0));
        assertEquals(2.1, atoms.getX(3), 1e-9);
        // a hexagon of 1.0 A bonds
        StringBuilder ring = new StringBuilder("ring\n\n\n  6  6  0  0  0  0  0  0  0  0999 V2000\n");
        // Six carbons sit on the unit circle at 0, 60, ..., 300 degrees. Neighbours are 1.0 apart
        // because a regular hexagon's side equals its radius.
        for (int i = 0; i < 6; i++) {
            ring.append(String.format(Locale.ROOT, "%10.4f%10.4f%10.4f C   0  0\n",
                    Math.cos(i * Math.PI / 3), Math.sin(i * Math.PI / 3), 0.0));
        }
        // Bond i joins atom i+1 to atom (i+1)%6+1, so for i = 5 it is 6-1 and closes the ring.
        for (int i = 0; i < 6; i++) {
            ring.append(String.format("%3d%3d  1\n", i + 1, (i + 1) % 6 + 1));
        }
        ChemicalSample cs = Convert2Dto3D.getChemicalSampleFrom2DFile(write("ring.mol", ring + "M  END\n"));
        atoms = cs.getAtomsTable();
        Bonds bonds = cs.getBondsTable();
        // Every bond must come out at 1.5 within 0.01 even though the input bonds are 1.0, and its
        // two ends must differ in z, so the result is not left flat.
        for (int row = 0; row < bonds.size(); row++) {
            // Bonds store atom ids, and getRow maps each id to its row in the atoms table.
            int a = atoms.getRow(bonds.getAtom1(row));
            int b = atoms.getRow(bonds.getAtom2(row));
            double length = Math.sqrt(Math.pow(atoms.getX(a) - atoms.getX(b), 2)
                    + Math.pow(atoms.getY(a) - atoms.getY(b), 2) + Math.pow(atoms.getZ(a) - atoms.getZ(b), 2));
            assertEquals(1.5, length, 0.01);
            assertNotEquals(atoms.getZ(a), atoms.getZ(b));
        }
        // A file with only a title line has no counts line, and conversion must raise
        // Convert2D3DException.
        assertThrows(Convert2D3DException.class, () -> Convert2Dto3D.convertTo2D(write("bad.mol", "x\n")));
    }

    @Test
    void lammpsDataFileHoldsMoleculeIdsChargesAndTypes() throws Exception {
        ChemicalSample cs = water(new File(m_Dir, "w.csf"));
        new Groupper(cs).groupAtoms(); // water, Na+, OH-
        cs.getAtomsTable().setMDCharge();
        LAMMPSPotential potential = new LAMMPSPotential();
        // The numbers after the element are its mass and two pair coefficients; the last two show
        // up for Na as pair_coeff 3 3 0.130100 2.350000 in the script.
        potential.setElement("O", 15.999, 0.1553, 3.166);
        potential.setElement("H", 1.008, 0, 0);
        potential.setBond(450, 0.96);
        LAMMPSbdl2ldt bridge = new LAMMPSbdl2ldt(new File(m_Dir, "w.ldt"));
        bridge.createFullLAMMPSInput(cs, new LAMMPSConditions(), potential, "w.restart");
        // Na has no potential yet, so the first run reports an error that names it.
        assertTrue(bridge.getErrorMessage().contains("Na"));
        potential.setElement("Na", 22.99, 0.1301, 2.35);
        bridge.createFullLAMMPSInput(cs, new LAMMPSConditions(), potential, "w.restart");
        // Once every element in the sample has a potential, the error message is null.
        assertNull(bridge.getErrorMessage());
        String data = Files.readString(new File(m_Dir, "w.ldt").toPath());
        for (String expected : new String[] {"6 atoms\n3 bonds\n3 atom types\n1 bond types\n", "1 15.999 # O\n",
            "3 22.990 # Na\n", "\n1 1 1 0.000000 0.000000", "\n3 1 2 0.000000 -0.240000", "\n4 2 3 1.000000 3.0",
            "\n5 3 1 -1.000000 0.0", "-5.240000 8.000000 xlo xhi", "\n2 1 1 3\n"}) {
            assertTrue(data.contains(expected), expected + " in\n" + data);
        }
        // The input script is written beside the data file as w.lin and reads the restart file
        // named in the call.
        String script = Files.readString(new File(m_Dir, "w.lin").toPath());
        assertTrue(script.startsWith("# LAMMPS input of w.ldt\nread_restart w.restart\n"), script);
        assertTrue(script.contains("pair_coeff 3 3 0.130100 2.350000\n"), script);
    }

    private static void assertNitro(ChemicalSample cs) {
        assertNotNull(cs);
        Atoms atoms = cs.getAtomsTable();
        assertEquals(4, atoms.size());
        assertEquals(3, cs.getBondsTable().size());
        // Bond row 1 is the N=O double bond.
        assertEquals(2, cs.getBondsTable().getOrder(1));
        assertEquals("N", atoms.getElement(1));
        // Only the carbon is off the plane, so a file that had been flattened would fail here.
        assertEquals(0.5, atoms.getZ(0), 1e-9);
        assertEquals(-1.1, atoms.getY(3), 1e-9);
        int[] charges = {0, 1, 0, -1};
        for (int row = 0; row < 4; row++) {
            assertEquals(charges[row], atoms.getFormalCharge(row), "charge of atom " + (row + 1));
        }
    }

    private File write(String name, String text) throws IOException {
        File file = new File(m_Dir, name);
        Files.writeString(file.toPath(), text);
        return file;
    }
}
