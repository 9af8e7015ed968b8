package com.welvitix.chemicalsample.datadictionary;

/**
 * DataDictionary - the ids and names of a chemical sample's tables. A PartRef names its table by this id; the .csf
 * file names it by the name.
 */
public class DataDictionary {

    public static final int ATOMSID = 0;
    public static final int BONDSID = 1;
    public static final int MOLGROUPID = 2;
    public static final int SUPERGROUPID = 3;
    public static final int GRAPHICSFILESID = 4;
    public static final int WINDOWSID = 5;
    public static final int ATOMVIEWID = 6;
    public static final int BONDVIEWID = 7;
    public static final int SURFACEVIEWID = 8;

    private static final String[] NAMES = {"ATOM", "BOND", "GROUP", "SUPERGROUP", "GRAPHICSFILE", "WINDOW", "ATOMVIEW",
            "BONDVIEW", "SURFACEVIEW"};

    public static String getTableName(int tableId) {
        return NAMES[tableId];
    }

    /** The id of the table with this name, or -1. */
    public static int getTableId(String name) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(name)) {
                return i;
            }
        }
        return -1;
    }
}
