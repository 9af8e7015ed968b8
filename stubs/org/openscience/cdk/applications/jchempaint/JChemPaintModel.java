package org.openscience.cdk.applications.jchempaint;

import org.openscience.cdk.DefaultChemObjectBuilder;
import org.openscience.cdk.interfaces.IChemModel;

/**
 * Stands in for JChemPaint 1.0's JChemPaintModel: the chem model an editor panel shows.
 */
public class JChemPaintModel {
    private final IChemModel m_chemModel;

    /** An empty model (no molecules). */
    public JChemPaintModel() {
        this(DefaultChemObjectBuilder.getInstance().newChemModel());
    }

    public JChemPaintModel(IChemModel chemModel) {
        m_chemModel = chemModel;
    }

    public IChemModel getChemModel() {
        return m_chemModel;
    }
}
