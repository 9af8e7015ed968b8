package com.welvitix.chemicalsample;

// SKELETON: generated placeholder, to be rewritten
public class ChemicalSample {
    public ChemicalSample(String a0, com.welvitix.CACheFileType a1) {
    }
    public void clearAllSelectionFlag(com.welvitix.chemicalsample.SelFlag a0) {

    }
    public com.welvitix.chemicalsample.ChemicalSample copyAll() {
        return null;
    }
    public void deleteSelectedObjects(com.welvitix.chemicalsample.SelFlag a0) {

    }
    public void destroy() {

    }
    public void fireAllTablesDataChanged() {

    }
    public com.welvitix.chemicalsample.AtomView getAtomViewTable() {
        return null;
    }
    public com.welvitix.chemicalsample.Atoms getAtomsTable() {
        return null;
    }
    public com.welvitix.chemicalsample.BondView getBondViewTable() {
        return null;
    }
    public com.welvitix.chemicalsample.Bonds getBondsTable() {
        return null;
    }
    public com.welvitix.chemicalsample.GraphicsFiles getGraphicsFilesTable() {
        return null;
    }
    public com.welvitix.chemicalsample.Groups getGroups() {
        return null;
    }
    public String getPath() {
        return null;
    }
    public com.welvitix.chemicalsample.SamplePart getSamplePart(com.welvitix.chemicalsample.datadictionary.PartRef a0) {
        return null;
    }
    public com.welvitix.chemicalsample.Supergroups getSupergroups() {
        return null;
    }
    public com.welvitix.chemicalsample.SurfaceViews getSurfaceViewTable() {
        return null;
    }
    public boolean isModified() {
        return false;
    }
    public void selectPartRef(com.welvitix.chemicalsample.datadictionary.PartRef a0, int a1) {

    }
    public void setIsModified(boolean a0) {

    }
    public void setNeedsNewVerticesAndVisibleCaches(boolean a0) {

    }
    public void setVertexRegenerationNeeded() {

    }
}
