package com.welvitix.util;

// SKELETON: generated placeholder, to be rewritten
public class FileSystemUtility {
    public static final  int EXTENSION = 0;
    public static final  int FILENAME = 0;
    public static final  int FOLDER = 0;
    public static void copyFile(String a0, String a1) throws com.welvitix.util.FileExistsException, java.io.IOException {

    }
    public static boolean fileExists(String a0) {
        return false;
    }
    public static String getTmpFolder() {
        return null;
    }
    public static void makeFolder(String a0) {

    }
    public static java.io.File makePath(String a0, String a1, String a2) {
        return null;
    }
    public static String makeTmpFileName(String a0, String a1) {
        return null;
    }
    public static String[] splitPath(String a0) {
        return null;
    }
    public static String[] splitPath(java.io.File a0) {
        return null;
    }
}
