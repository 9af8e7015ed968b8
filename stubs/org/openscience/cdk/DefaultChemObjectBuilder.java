package org.openscience.cdk;

import java.util.ArrayList;
import java.util.List;

import javax.vecmath.Point2d;

import org.openscience.cdk.interfaces.IAtom;
import org.openscience.cdk.interfaces.IBond;
import org.openscience.cdk.interfaces.IChemModel;
import org.openscience.cdk.interfaces.IChemObjectBuilder;
import org.openscience.cdk.interfaces.IChemSequence;
import org.openscience.cdk.interfaces.IMolecule;
import org.openscience.cdk.interfaces.IMoleculeSet;

/**
 * Stands in for CDK 1.0's DefaultChemObjectBuilder: makes the atoms, bonds, molecules, molecule sets, chem models
 * and chem sequences (plain classes held here).
 */
public class DefaultChemObjectBuilder implements IChemObjectBuilder {
    private static final DefaultChemObjectBuilder m_instance = new DefaultChemObjectBuilder();

    public static IChemObjectBuilder getInstance() {
        return m_instance;
    }

    public IAtom newAtom(String symbol) {
        return new Atom(symbol);
    }

    /** The stereo code is not kept: nothing here draws stereo bonds. */
    public IBond newBond(IAtom atom1, IAtom atom2, double order, int stereo) {
        return new Bond(atom1, atom2, order);
    }

    public IChemModel newChemModel() {
        return new ChemModel();
    }

    public IChemSequence newChemSequence() {
        return new ChemSequence();
    }

    public IMolecule newMolecule() {
        return new Molecule();
    }

    public IMoleculeSet newMoleculeSet() {
        return new MoleculeSet();
    }

    private static class Atom extends ChemObject implements IAtom {
        private final String m_symbol;
        private int m_formalCharge;
        private Point2d m_point2d;

        Atom(String symbol) {
            m_symbol = symbol;
        }

        public String getSymbol() {
            return m_symbol;
        }

        public int getFormalCharge() {
            return m_formalCharge;
        }

        /**
         * No change listeners are told of the new charge here, unlike CDK's Atom, whose setters
         * notify the listeners of the object.
         */
        public void setFormalCharge(int charge) {
            m_formalCharge = charge;
        }

        public Point2d getPoint2d() {
            return m_point2d;
        }

        public void setPoint2d(Point2d point) {
            m_point2d = point;
        }
    }

    private static class Bond extends ChemObject implements IBond {
        private final IAtom[] m_atoms;
        private final double m_order;

        Bond(IAtom atom1, IAtom atom2, double order) {
            m_atoms = new IAtom[] {atom1, atom2};
            m_order = order;
        }

        public IAtom getAtom(int position) {
            return m_atoms[position];
        }

        public double getOrder() {
            return m_order;
        }
    }

    private static class Molecule extends ChemObject implements IMolecule {
        private final List<IAtom> m_atoms = new ArrayList<>();
        private final List<IBond> m_bonds = new ArrayList<>();

        public void addAtom(IAtom atom) {
            m_atoms.add(atom);
        }

        public IAtom getAtom(int index) {
            return m_atoms.get(index);
        }

        public int getAtomCount() {
            return m_atoms.size();
        }

        public void addBond(IBond bond) {
            m_bonds.add(bond);
        }

        public IBond getBond(int index) {
            return m_bonds.get(index);
        }

        public int getBondCount() {
            return m_bonds.size();
        }
    }

    private static class MoleculeSet extends ChemObject implements IMoleculeSet {
        private final List<IMolecule> m_molecules = new ArrayList<>();

        public void addMolecule(IMolecule molecule) {
            m_molecules.add(molecule);
        }

        public IMolecule getMolecule(int index) {
            return m_molecules.get(index);
        }

        public int getMoleculeCount() {
            return m_molecules.size();
        }
    }

    private static class ChemModel extends ChemObject implements IChemModel {
        /**
         * A new model here starts with an empty molecule set, so getMoleculeSet never gives null
         * until null is set; CDK's ChemModel starts with no molecule set (null) until one is set.
         */
        private IMoleculeSet m_moleculeSet = new MoleculeSet();

        public IMoleculeSet getMoleculeSet() {
            return m_moleculeSet;
        }

        public void setMoleculeSet(IMoleculeSet moleculeSet) {
            m_moleculeSet = moleculeSet;
        }
    }

    private static class ChemSequence extends ChemObject implements IChemSequence {
        private final List<IChemModel> m_models = new ArrayList<>();

        public void addChemModel(IChemModel chemModel) {
            m_models.add(chemModel);
        }

        public IChemModel getChemModel(int index) {
            return m_models.get(index);
        }
    }
}
