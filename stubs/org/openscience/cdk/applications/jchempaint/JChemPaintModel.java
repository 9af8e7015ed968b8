package org.openscience.cdk.applications.jchempaint;

// SKELETON: generated placeholder, to be rewritten
public class JChemPaintModel {
    public JChemPaintModel() {
    }
    public org.openscience.cdk.interfaces.IChemModel getChemModel() {
        return null;
    }
}
