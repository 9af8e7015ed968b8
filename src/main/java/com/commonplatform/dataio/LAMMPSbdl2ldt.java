package com.commonplatform.dataio;

import com.welvitix.CACheFileType;
import com.welvitix.Util;
import com.welvitix.chemicalsample.Atoms;
import com.welvitix.chemicalsample.Bonds;
import com.welvitix.chemicalsample.ChemicalSample;
import com.welvitix.chemicalsample.GroupType;
import com.welvitix.chemicalsample.Groups;
import com.welvitix.chemicalsample.LAMMPSConditions;
import com.welvitix.chemicalsample.LAMMPSPotential;
import com.welvitix.chemicalsample.datadictionary.PartRef;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * LAMMPSbdl2ldt - writes a chemical sample as LAMMPS input: the data file (.ldt, atom_style full: atoms with their
 * molecule id and MD charge, bonds typed by their element pair, the potential's masses per atom type, a box around the
 * atoms) and, beside it, the input script (.lin) that reads the restart file or the data file, sets the potential's
 * Lennard-Jones and harmonic bond coefficients and runs the conditions (NVT).
 */
public class LAMMPSbdl2ldt {
    private final File m_DataFile;
    private String m_ErrorMessage;

    /** @param dataFile the LAMMPS data file (.ldt) to write; the input script gets its name with the .lin suffix */
    public LAMMPSbdl2ldt(File dataFile) {
        m_DataFile = dataFile;
    }

    /**
     * Writes the data file and the input script; getErrorMessage() says afterwards why they could not be written.
     *
     * @param restartFileName the restart file the script reads (in the script's folder), or null to read the data file
     */
    public void createFullLAMMPSInput(ChemicalSample cs, LAMMPSConditions conditions, LAMMPSPotential potential,
            String restartFileName) {
        m_ErrorMessage = null;
        try {
            List<String> atomTypes = writeDataFile(cs, conditions, potential);
            writeInputScript(atomTypes, conditions, potential, restartFileName);
        } catch (IOException e) {
            m_ErrorMessage = e.getMessage();
        }
    }

    /** Null after a successful createFullLAMMPSInput, else the reason it failed. */
    public String getErrorMessage() {
        return m_ErrorMessage;
    }

    /** Writes the data file; returns the elements of the atom types in type order. */
    private List<String> writeDataFile(ChemicalSample cs, LAMMPSConditions conditions, LAMMPSPotential potential)
            throws IOException {
        Atoms atoms = cs.getAtomsTable();
        Bonds bonds = cs.getBondsTable();
        if (atoms.size() == 0) {
            throw new IOException("The sample has no atoms.");
        }
        int[] molecule = new int[atoms.size()];
        Groups groups = cs.getGroups();
        int moleculeCount = 0;
        for (int row = 0; row < groups.size(); row++) {
            PartRef group = groups.getPartRef(row);
            if (groups.getGroupType(group) == GroupType.MOLECULE) {
                moleculeCount++;
                for (PartRef atom : groups.getGroupPartRefs(group)) {
                    if (atoms.getRow(atom) >= 0) {
                        molecule[atoms.getRow(atom)] = moleculeCount;
                    }
                }
            }
        }
        List<String> atomTypes = new ArrayList<>();
        double[] low = {Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE};
        double[] high = {-Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
        StringBuilder atomLines = new StringBuilder("\nAtoms # full\n\n");
        for (int row = 0; row < atoms.size(); row++) {
            String element = atoms.getElement(row);
            if (Double.isNaN(potential.getMass(element))) {
                throw new IOException("The potential has no coefficients for the element " + element + ".");
            }
            double[] xyz = {atoms.getX(row), atoms.getY(row), atoms.getZ(row)};
            for (int k = 0; k < 3; k++) {
                low[k] = Math.min(low[k], xyz[k]);
                high[k] = Math.max(high[k], xyz[k]);
            }
            atomLines.append(String.format(Locale.ROOT, "%d %d %d %.6f %.6f %.6f %.6f\n", row + 1, molecule[row],
                    typeOf(atomTypes, element), atoms.getMDCharge(row), xyz[0], xyz[1], xyz[2]));
        }
        List<String> bondTypes = new ArrayList<>();
        StringBuilder bondLines = new StringBuilder(bonds.size() > 0 ? "\nBonds\n\n" : "");
        for (int row = 0; row < bonds.size(); row++) {
            int a1 = atoms.getRow(bonds.getAtom1(row));
            int a2 = atoms.getRow(bonds.getAtom2(row));
            String e1 = atoms.getElement(a1);
            String e2 = atoms.getElement(a2);
            String pair = e1.compareTo(e2) <= 0 ? e1 + "-" + e2 : e2 + "-" + e1;
            bondLines.append(String.format(Locale.ROOT, "%d %d %d %d\n", row + 1, typeOf(bondTypes, pair), a1 + 1,
                    a2 + 1));
        }
        StringBuilder data = new StringBuilder("LAMMPS data file of " + new File(cs.getPath()).getName() + "\n\n");
        data.append(atoms.size()).append(" atoms\n").append(bonds.size()).append(" bonds\n");
        data.append(atomTypes.size()).append(" atom types\n").append(bondTypes.size()).append(" bond types\n\n");
        String[] axes = {"x", "y", "z"};
        for (int k = 0; k < 3; k++) {
            data.append(String.format(Locale.ROOT, "%.6f %.6f %slo %shi\n", low[k] - conditions.getBoxMargin(),
                    high[k] + conditions.getBoxMargin(),
                    axes[k], axes[k]));
        }
        data.append("\nMasses\n\n");
        for (int type = 0; type < atomTypes.size(); type++) {
            data.append(String.format(Locale.ROOT, "%d %.3f # %s\n", type + 1, potential.getMass(atomTypes.get(type)),
                    atomTypes.get(type)));
        }
        write(m_DataFile, data.append(atomLines).append(bondLines).toString());
        return atomTypes;
    }

    private void writeInputScript(List<String> atomTypes, LAMMPSConditions conditions, LAMMPSPotential potential,
            String restartFileName) throws IOException {
        StringBuilder lines = new StringBuilder("# LAMMPS input of " + m_DataFile.getName() + "\n");
        if (restartFileName != null) {
            lines.append("read_restart ").append(restartFileName).append('\n');
        } else {
            lines.append("units real\natom_style full\nboundary p p p\nread_data ").append(m_DataFile.getName())
                    .append(String.format(Locale.ROOT, "\nvelocity all create %.2f 4928459\n",
                            conditions.getTemperature()));
        }
        lines.append("pair_style lj/cut/coul/cut 10.0\nbond_style harmonic\n");
        for (int type = 0; type < atomTypes.size(); type++) {
            lines.append(String.format(Locale.ROOT, "pair_coeff %d %d %.6f %.6f\n", type + 1, type + 1,
                    potential.getEpsilon(atomTypes.get(type)), potential.getSigma(atomTypes.get(type))));
        }
        lines.append(String.format(Locale.ROOT, "bond_coeff * %.6f %.6f\n", potential.getBondK(),
                potential.getBondR0()));
        lines.append(String.format(Locale.ROOT, "timestep %.4f\nfix 1 all nvt temp %.2f %.2f %.4f\n",
                conditions.getTimeStep(), conditions.getTemperature(), conditions.getTemperature(),
                100 * conditions.getTimeStep()));
        lines.append("thermo 100\nrun ").append(conditions.getSteps()).append('\n');
        lines.append("write_restart ")
                .append(Util.changeExtension(m_DataFile, CACheFileType.LAMMPS_BINARY_OUTPUT).getName()).append('\n');
        write(Util.changeExtension(m_DataFile, CACheFileType.LAMMPS_LIN), lines.toString());
    }

    /** The 1-based type number of the name, added to the types when new. */
    private static int typeOf(List<String> types, String name) {
        if (!types.contains(name)) {
            types.add(name);
        }
        return types.indexOf(name) + 1;
    }

    private static void write(File file, String text) throws IOException {
        try (Writer out = new FileWriter(file)) {
            out.write(text);
        }
    }
}
