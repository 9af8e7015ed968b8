package org.openscience.cdk;

import org.openscience.cdk.interfaces.IChemObject;
import org.openscience.cdk.interfaces.IChemObjectBuilder;

/**
 * Stands in for CDK 1.0's ChemObject: the base of the chemistry objects here, holding their flags.
 */
public abstract class ChemObject implements IChemObject {
    private int m_flags;

    public IChemObjectBuilder getBuilder() {
        return DefaultChemObjectBuilder.getInstance();
    }

    public void setFlag(int flag, boolean value) {
        m_flags = value ? m_flags | 1 << flag : m_flags & ~(1 << flag);
    }

    public boolean getFlag(int flag) {
        return (m_flags & 1 << flag) != 0;
    }
}
