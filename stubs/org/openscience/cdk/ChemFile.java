package org.openscience.cdk;

import java.util.ArrayList;
import java.util.List;

import org.openscience.cdk.interfaces.IChemFile;
import org.openscience.cdk.interfaces.IChemSequence;

/**
 * Stands in for CDK 1.0's ChemFile: the chem sequences a reader has read.
 */
public class ChemFile extends ChemObject implements IChemFile {
    private final List<IChemSequence> m_sequences = new ArrayList<>();

    public void addChemSequence(IChemSequence chemSequence) {
        m_sequences.add(chemSequence);
    }

    public IChemSequence getChemSequence(int index) {
        return m_sequences.get(index);
    }

    public int getChemSequenceCount() {
        return m_sequences.size();
    }
}
