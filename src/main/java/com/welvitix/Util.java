package com.welvitix;

// SKELETON: generated placeholder, to be rewritten
public class Util {
    public static java.io.File changeExtension(java.io.File a0, com.welvitix.CACheFileType a1) {
        return null;
    }
    public static java.io.File changeExtension(java.io.File a0, com.welvitix.CACheFileType a1, com.welvitix.CACheFileType a2) {
        return null;
    }
    public static java.io.File createUniqueFile(java.io.File a0) {
        return null;
    }
    public static java.io.File createUniqueFile(java.io.File a0, String a1) {
        return null;
    }
    public static java.io.File createUniqueFile(java.io.File a0, String a1, String a2) {
        return null;
    }
    public static void deleteDirectory(java.io.File a0) {

    }
    public static java.io.File extractArchived(java.io.File a0, boolean a1) throws java.io.IOException {
        return null;
    }
    public static java.io.File getAssociatedFile(java.io.File a0, String a1) {
        return null;
    }
    public static java.io.File getAssociatedSubDir(java.io.File a0, boolean a1, String a2) {
        return null;
    }
    public static java.io.File getIODir(java.io.File a0, boolean a1) {
        return null;
    }
    public static java.util.ArrayList<java.io.File> getLAMMPSRestartFiles(java.io.File a0, boolean a1) {
        return null;
    }
    public static java.io.File getMatchingRst(java.io.File a0) {
        return null;
    }
    public static java.io.File getPreviousMap(java.io.File a0) {
        return null;
    }
    public static double parseDouble(String a0) {
        return 0;
    }
    public static javax.swing.tree.TreePath[] removeDescendants(javax.swing.tree.TreePath[] a0) {
        return null;
    }
    public static void setWaitCursor(java.awt.Container a0, boolean a1) {

    }
}
