package org.openscience.cdk.config;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.openscience.cdk.interfaces.IAtom;
import org.openscience.cdk.interfaces.IChemObjectBuilder;

/**
 * Stands in for CDK 1.0's IsotopeFactory: knows the element symbols. No isotope data is kept, as nothing here uses
 * masses or abundances.
 */
public class IsotopeFactory {
    private static final IsotopeFactory m_instance = new IsotopeFactory();
    private final Set<String> m_symbols = new HashSet<>(Arrays.asList((
        "H He Li Be B C N O F Ne Na Mg Al Si P S Cl Ar K Ca Sc Ti V Cr Mn Fe Co Ni Cu Zn Ga Ge As Se Br Kr "
        + "Rb Sr Y Zr Nb Mo Tc Ru Rh Pd Ag Cd In Sn Sb Te I Xe Cs Ba La Ce Pr Nd Pm Sm Eu Gd Tb Dy Ho Er Tm Yb "
        + "Lu Hf Ta W Re Os Ir Pt Au Hg Tl Pb Bi Po At Rn Fr Ra Ac Th Pa U Np Pu Am Cm Bk Cf Es Fm Md No Lr "
        + "Rf Db Sg Bh Hs Mt Ds Rg Cn Nh Fl Mc Lv Ts Og").split(" ")));

    /**
     * Never throws here; CDK's version loads isotope data and declares IOException.
     */
    public static IsotopeFactory getInstance(IChemObjectBuilder builder) {
        return m_instance;
    }

    public boolean isElement(String symbol) {
        return m_symbols.contains(symbol);
    }

    /** No isotope data is kept: the atom is returned as it is, for JChemPaintViewer to place and charge it. */
    public IAtom configure(IAtom atom) {
        return atom;
    }
}
