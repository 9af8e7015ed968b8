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
    // --- agreed API (sample helper implements; dataio uses) ---
    /** Reads a sample from its native .csf file (the path becomes the file's path). */
    public static ChemicalSample read(java.io.File csfFile) throws java.io.IOException {
        return null;
    }
    /** Writes the sample in the native .csf format. */
    public void write(java.io.File csfFile) throws java.io.IOException {
    }
    /** The molecule groups etc.; see Groups. */
}
