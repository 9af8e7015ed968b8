package com.welvitix;

import java.io.File;
import java.util.prefs.Preferences;

/**
 * WELVITIXPreferences - the program's settings, kept with java.util.prefs in the user node /com/welvitix, and the
 * folders it keeps its own files in (under user.home/WELVITIX).
 * The edition is JP when the system property welvitix.edition or else the preference "edition" says JP; EU otherwise.
 */
public final class WELVITIXPreferences {

    private static final Preferences PREFS = Preferences.userNodeForPackage(WELVITIXPreferences.class);

    private WELVITIXPreferences() {
    }

    public static Edition getEdition() {
        String edition = System.getProperty("welvitix.edition", PREFS.get("edition", "EU"));
        return "JP".equalsIgnoreCase(edition.trim()) ? Edition.JP : Edition.EU;
    }

    /** The program folder: user.home/WELVITIX. */
    public static String getCAChePath() {
        return new File(System.getProperty("user.home"), "WELVITIX").getPath();
    }

    public static String getQueryStorePath() {
        return new File(getCAChePath(), "Queries").getPath();
    }

    public static String getHitListsStorePath() {
        return new File(getCAChePath(), "HitLists").getPath();
    }

    /** The projects folder chosen before, or null when none was chosen. */
    public static String getDefaultProjectsPath() {
        return PREFS.get("defaultProjectsPath", null);
    }

    public static void setDefaultProjectsPath(String path) {
        PREFS.put("defaultProjectsPath", path);
    }

    /** The folder files were last opened from; user.home at first. */
    public static File getCACheOpenFromPath() {
        return new File(PREFS.get("openFromPath", System.getProperty("user.home")));
    }

    public static void setCACheOpenFromPath(File folder) {
        PREFS.put("openFromPath", folder.getPath());
    }

    public static boolean getAlwaysImportHitListAsPLF() {
        return PREFS.getBoolean("alwaysImportHitListAsPLF", false);
    }

    public static void setAlwaysImportHitListAsPLF(boolean always) {
        PREFS.putBoolean("alwaysImportHitListAsPLF", always);
    }

    public static boolean getShowHitListImportDialog() {
        return PREFS.getBoolean("showHitListImportDialog", true);
    }

    public static void setShowHitListImportDialog(boolean show) {
        PREFS.putBoolean("showHitListImportDialog", show);
    }
}
