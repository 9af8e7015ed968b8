package com.commonplatform.dataio;

import com.welvitix.chemicalsample.Atoms;
import com.welvitix.chemicalsample.Bonds;
import com.welvitix.chemicalsample.ChemicalSample;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Convert2Dto3D - converts structure files between 2D and 3D: flattens a structure to a 2D mol file, and lifts a 2D
 * structure to 3D by scaling its bonds to about 1.5 A and moving the atoms up and down in turn along the bond graph.
 */
public class Convert2Dto3D {
    private static final double BOND_LENGTH = 1.5;
    private static final double Z_OFFSET = 0.25;

    private Convert2Dto3D() {
    }

    /** Writes the structure as a new (temporary) V2000 mol file with every z = 0 and returns it. */
    public static File convertTo2D(File structureFile) throws Convert2D3DException {
        ChemicalSample cs = read(structureFile);
        try {
            File file2D = File.createTempFile("welvitix2D", ".mol");
            file2D.deleteOnExit();
            try (Writer out = new FileWriter(file2D)) {
                MDLWriter.writeMol(cs, true, out);
            }
            return file2D;
        } catch (IOException e) {
            throw new Convert2D3DException("Cannot write a 2D copy of " + structureFile + ": " + e.getMessage());
        }
    }

    /** Reads a 2D mol file and gives its atoms 3D coordinates. */
    public static ChemicalSample getChemicalSampleFrom2DFile(File file2D) throws Convert2D3DException {
        ChemicalSample cs = read(file2D);
        Atoms atoms = cs.getAtomsTable();
        Bonds bonds = cs.getBondsTable();
        double total = 0;
        for (int row = 0; row < bonds.size(); row++) {
            int a1 = atoms.getRow(bonds.getAtom1(row));
            int a2 = atoms.getRow(bonds.getAtom2(row));
            total += Math.hypot(atoms.getX(a1) - atoms.getX(a2), atoms.getY(a1) - atoms.getY(a2));
        }
        // bonded atoms lie 2 * Z_OFFSET apart in z, so the x/y part of a bond is the rest of BOND_LENGTH
        double scale = total > 0 ? Math.sqrt(BOND_LENGTH * BOND_LENGTH - 4 * Z_OFFSET * Z_OFFSET)
                / (total / bonds.size()) : 1;
        int[] side = new int[atoms.size()];
        for (int start = 0; start < atoms.size(); start++) {
            if (side[start] != 0) {
                continue;
            }
            side[start] = 1;
            Deque<Integer> queue = new ArrayDeque<>();
            queue.add(start);
            while (!queue.isEmpty()) {
                int atom = queue.poll();
                for (int row = 0; row < bonds.size(); row++) {
                    int a1 = atoms.getRow(bonds.getAtom1(row));
                    int a2 = atoms.getRow(bonds.getAtom2(row));
                    int other = a1 == atom ? a2 : a2 == atom ? a1 : -1;
                    if (other >= 0 && side[other] == 0) {
                        side[other] = -side[atom];
                        queue.add(other);
                    }
                }
            }
        }
        for (int row = 0; row < atoms.size(); row++) {
            atoms.setXYZ(row, atoms.getX(row) * scale, atoms.getY(row) * scale, side[row] * Z_OFFSET);
        }
        return cs;
    }

    private static ChemicalSample read(File structureFile) throws Convert2D3DException {
        ChemicalSample cs = MoleculeIO.createChemicalSample(structureFile.getPath());
        if (cs == null) {
            throw new Convert2D3DException("Cannot read the structure of " + structureFile);
        }
        return cs;
    }
}
