package com.welvitix.chemicalsample;

import com.welvitix.chemicalsample.datadictionary.PartRef;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Groupper - puts the atoms of a chemical sample that are in no molecule group into molecule groups, one per set of
 * atoms joined by bonds (as MD engines need a molecule for every atom), and logs what it did.
 */
public class Groupper {

    private final ChemicalSample m_Sample;
    private final List<String> m_Log = new ArrayList<>();
    private boolean m_Modified;

    public Groupper(ChemicalSample sample) {
        m_Sample = sample;
    }

    /** Makes the molecule groups; false (and nothing made) when an atom is in more than one molecule group. */
    public boolean groupAtoms() {
        Atoms atoms = m_Sample.getAtomsTable();
        Groups groups = m_Sample.getGroups();
        int[] molecules = new int[atoms.size()];
        for (int g = 0; g < groups.size(); g++) {
            PartRef group = groups.getPartRef(g);
            if (groups.getGroupType(group) == GroupType.MOLECULE) {
                for (PartRef member : groups.getGroupPartRefs(group)) {
                    int row = atoms.getRow(member);
                    if (row >= 0 && ++molecules[row] > 1) {
                        m_Log.add("Atom " + (row + 1) + " is in more than one molecule group.");
                        return false;
                    }
                }
            }
        }
        int[] parent = new int[atoms.size()];
        for (int i = 0; i < parent.length; i++) {
            parent[i] = i;
        }
        Bonds bonds = m_Sample.getBondsTable();
        for (int b = 0; b < bonds.size(); b++) {
            int atom1 = atoms.getRow(bonds.getAtom1(b));
            int atom2 = atoms.getRow(bonds.getAtom2(b));
            if (molecules[atom1] == 0 && molecules[atom2] == 0) {
                parent[root(parent, atom1)] = root(parent, atom2);
            }
        }
        Map<Integer, List<PartRef>> sets = new LinkedHashMap<>();
        for (int i = 0; i < parent.length; i++) {
            if (molecules[i] == 0) {
                sets.computeIfAbsent(root(parent, i), k -> new ArrayList<>()).add(atoms.getPartRef(i));
            }
        }
        for (List<PartRef> members : sets.values()) {
            String name = "Molecule " + (groups.size() + 1);
            groups.add(GroupType.MOLECULE, name, members);
            m_Log.add(name + ": " + members.size() + " atoms grouped.");
        }
        m_Modified = !sets.isEmpty();
        return true;
    }

    private static int root(int[] parent, int atom) {
        while (parent[atom] != atom) {
            atom = parent[atom] = parent[parent[atom]];
        }
        return atom;
    }

    /** Whether groupAtoms added groups. */
    public boolean isCSModified() {
        return m_Modified;
    }

    /** What groupAtoms did, one line each. */
    public List<String> getLog() {
        return m_Log;
    }
}
