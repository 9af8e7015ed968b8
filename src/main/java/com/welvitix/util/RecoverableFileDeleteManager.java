package com.welvitix.util;

// SKELETON: generated placeholder, to be rewritten
public class RecoverableFileDeleteManager {
    public static boolean canRestoreFile(String a0) {
        return false;
    }
    public static boolean deleteFile(String a0) {
        return false;
    }
}
