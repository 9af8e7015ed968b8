package com.welvitix;

// SKELETON: generated placeholder, to be rewritten
public class WELVITIXPreferences {
    public static boolean getAlwaysImportHitListAsPLF() {
        return false;
    }
    public static java.io.File getCACheOpenFromPath() {
        return null;
    }
    public static String getCAChePath() {
        return null;
    }
    public static String getDefaultProjectsPath() {
        return null;
    }
    public static com.welvitix.Edition getEdition() {
        return null;
    }
    public static String getHitListsStorePath() {
        return null;
    }
    public static String getQueryStorePath() {
        return null;
    }
    public static boolean getShowHitListImportDialog() {
        return false;
    }
    public static void setAlwaysImportHitListAsPLF(boolean a0) {

    }
    public static void setCACheOpenFromPath(java.io.File a0) {

    }
    public static void setDefaultProjectsPath(String a0) {

    }
    public static void setShowHitListImportDialog(boolean a0) {

    }
}
