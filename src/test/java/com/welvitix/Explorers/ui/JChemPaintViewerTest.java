package com.welvitix.Explorers.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.openscience.cdk.interfaces.IMolecule;

/**
 * S1: the 2D structure view reads a charged MDL V2000 file (nitromethane as C-N+(=O)-O-) into its model.
 */
class JChemPaintViewerTest {
    @TempDir
    Path m_dir;

    /** Nitromethane with the given z for every atom; N has charge code 3 (+1), the single-bonded O code 5 (-1). */
    private File writeNitromethane(String name, double z) throws IOException {
        String[] atoms = {"C", "N", "O", "O"};
        double[][] xy = {{0, 0}, {1.5, 0}, {2.25, 1.3}, {2.25, -1.3}};
        int[] codes = {0, 3, 0, 5};
        StringBuilder mol = new StringBuilder("nitromethane\n  test\n\n  4  3  0  0  0  0  0  0  0  0999 V2000\n");
        for (int i = 0; i < 4; i++)
            mol.append(String.format(Locale.ROOT, "%10.4f%10.4f%10.4f %-3s 0%3d  0  0  0  0  0  0  0  0  0  0\n",
                xy[i][0], xy[i][1], z, atoms[i], codes[i]));
        mol.append("  1  2  1  0\n  2  3  2  0\n  2  4  1  0\nM  END\n");
        File file = m_dir.resolve(name).toFile();
        Files.writeString(file.toPath(), mol);
        return file;
    }

    private static void assertNitromethane(JChemPaintViewer viewer) {
        IMolecule molecule = viewer.getJChemPaintModel().getChemModel().getMoleculeSet().getMolecule(0);
        assertEquals(4, molecule.getAtomCount());
        int[] charges = {0, 1, 0, -1};
        for (int i = 0; i < 4; i++)
            assertEquals(charges[i], molecule.getAtom(i).getFormalCharge(), "charge of atom " + (i + 1));
        double[] orders = {1, 2, 1};
        for (int i = 0; i < 3; i++)
            assertEquals(orders[i], molecule.getBond(i).getOrder(), "order of bond " + (i + 1));
    }

    @Test
    void readsChargesAndBondOrdersOfA2DFileAndClears() throws IOException {
        JChemPaintViewer viewer = new JChemPaintViewer();
        viewer.readStructure(writeNitromethane("nitro2d.mol", 0));
        assertNitromethane(viewer);
        assertEquals(1.3, viewer.getJChemPaintModel().getChemModel().getMoleculeSet().getMolecule(0).getAtom(2)
            .getPoint2d().y, 1e-6);

        viewer.clear();
        viewer.fitInWindow();
        assertEquals(0, viewer.getJChemPaintModel().getChemModel().getMoleculeSet().getMoleculeCount());
    }

    @Test
    void reads3DFileThroughItsConversionTo2D() throws IOException {
        JChemPaintViewer viewer = new JChemPaintViewer();
        viewer.readStructure(writeNitromethane("nitro3d.mol", 0.7));
        assertNitromethane(viewer);
    }
}
