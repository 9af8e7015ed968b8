package com.welvitix.dialog;

// SKELETON: generated placeholder, to be rewritten
public class CACheFileChooser {
    public CACheFileChooser(java.awt.Container a0) {
    }
    public CACheFileChooser(java.awt.Container a0, boolean a1, boolean a2) {
    }
    public java.io.File getCurrentDirectory() {
        return null;
    }
    public java.io.File getSelectedFile() {
        return null;
    }
    public java.io.File[] getSelectedFiles() {
        return null;
    }
    public com.welvitix.CACheFileType getSelectedType() {
        return null;
    }
    public com.welvitix.dialog.CACheFileChooser.SpecialRequest getSpecialRequest() {
        return null;
    }
    public void setCurrentDirectory(java.io.File a0) {

    }
    public void setCurrentDirectory(String a0) {

    }
    public void setFile(String a0) {

    }
    public void setSingleSelection(boolean a0) {

    }
    public int showOpenDialog() {
        return 0;
    }
    public int showOpenDialog(boolean a0) {
        return 0;
    }
    public int showOpenProjectDialog(boolean a0, boolean a1) {
        return 0;
    }
    public int showSaveDialog(com.welvitix.dialog.CACheFileChooser.UseCase a0) {
        return 0;
    }
    public enum SpecialRequest {
        CREATE_CHEMINFORMATICS_SPREADSHEET, CREATE_SPREADSHEET;
    }
    public enum UseCase {
        SAVE_MULTIPLE, SAVE_SPA;
    }
}
