package com.welvitix.Explorers.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.commonplatform.dataio.MoleculeIOTest;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.openscience.cdk.interfaces.IMolecule;

/**
 * The 2D structure view reads a charged MDL V2000 file (nitromethane as C-N+(=O)-O-) into its model, a flat one
 * as it is and a 3D one through its conversion to 2D; a molecule without bonds; a query atom.
 */
class JChemPaintViewerTest {
    /**
     * JUnit gives each test its own empty folder, so the files written below never meet those of
     * another run.
     */
    @TempDir
    File m_Dir;

    @Test
    void readsChargesAndBondOrdersOf2DAnd3DFilesAndClears() throws IOException {
        JChemPaintViewer viewer = null;
        // The 2D text is the 3D record with every 0.5000 set to 0.0000; index d - 2 picks it for d
        // = 2 and the unchanged record for d = 3.
        String[] mols = {MoleculeIOTest.MOL.replace("0.5000", "0.0000"), MoleculeIOTest.MOL}; // 2D, 3D
        for (int d = 2; d <= 3; d++) {
            File file = new File(m_Dir, "nitro" + d + "d.mol");
            Files.writeString(file.toPath(), mols[d - 2]);
            viewer = new JChemPaintViewer();
            viewer.readStructure(file);
            IMolecule molecule = viewer.getJChemPaintModel().getChemModel().getMoleculeSet().getMolecule(0);
            assertEquals(4, molecule.getAtomCount());
            // Charges in file order: C, N+, O, O-.
            int[] charges = {0, 1, 0, -1};
            for (int i = 0; i < 4; i++)
                assertEquals(charges[i], molecule.getAtom(i).getFormalCharge(), "charge of atom " + (i + 1));
            double[] orders = {1, 2, 1};
            for (int i = 0; i < 3; i++)
                assertEquals(orders[i], molecule.getBond(i).getOrder(), "order of bond " + (i + 1));
            // This y holds for both files, so converting the 3D file to 2D leaves the third atom's
            // y at 1.1.
            assertEquals(1.1, molecule.getAtom(2).getPoint2d().y, 1e-6);
        }
        // a molecule without bonds (methane as one carbon) is shown too, not the record before it
        File methane = new File(m_Dir, "methane.mol");
        Files.writeString(methane.toPath(), "methane\n\n\n  1  0  0  0  0  0  0  0  0  0999 V2000\n"
            + "    0.0000    0.0000    0.0000 C   0  0  0  0  0  0  0  0  0  0  0  0\nM  END\n");
        // This reuses the viewer from the last loop pass, so a reader that kept the earlier record
        // would fail the count of 1.
        viewer.readStructure(methane);
        IMolecule molecule = viewer.getJChemPaintModel().getChemModel().getMoleculeSet().getMolecule(0);
        assertEquals("C", molecule.getAtom(0).getSymbol());
        assertEquals(1, molecule.getAtomCount());
        // a query atom (A) keeps its place, so that the bond after it joins the right atoms
        String atom = "    0.0000    0.0000    0.0000 %s   0  0\n";
        File query = new File(m_Dir, "query.mol");
        Files.writeString(query.toPath(), "query\n\n\n  3  2  0  0  0  0  0  0  0  0999 V2000\n" + atom.formatted("C")
            + atom.formatted("A") + atom.formatted("O") + "  1  2  1\n  2  3  2\nM  END\n");
        viewer.readStructure(query);
        molecule = viewer.getJChemPaintModel().getChemModel().getMoleculeSet().getMolecule(0);
        assertEquals("A", molecule.getAtom(1).getSymbol());
        assertEquals("O", molecule.getBond(1).getAtom(1).getSymbol());
        viewer.clear();
        // Clearing leaves an empty molecule set, not a missing one.
        assertEquals(0, viewer.getJChemPaintModel().getChemModel().getMoleculeSet().getMoleculeCount());
    }
}
