package org.openscience.cdk.applications.jchempaint;

// SKELETON: generated placeholder, to be rewritten
public class JChemPaintEditorPanel extends javax.swing.JPanel {
    public JChemPaintEditorPanel(int a0, Object a1) {
    }
    public org.openscience.cdk.applications.jchempaint.JChemPaintModel getJChemPaintModel() {
        return null;
    }
    public void processChemFile(org.openscience.cdk.interfaces.IChemFile a0) {

    }
    public void registerModel(org.openscience.cdk.applications.jchempaint.JChemPaintModel a0) {

    }
    public void scaleAndCenterMolecule(org.openscience.cdk.interfaces.IChemModel a0) {

    }
    public void setJChemPaintModel(org.openscience.cdk.applications.jchempaint.JChemPaintModel a0, Object a1) {

    }
    public void setNotEmbedded() {

    }
    public void setShowInsertTextField(boolean a0) {

    }
    public void setShowMenuBar(boolean a0) {

    }
    public void setShowStatusBar(boolean a0) {

    }
    public void setShowToolBar(boolean a0) {

    }
    public void setViewerOnly() {

    }
}
