package com.welvitix.util;

import com.welvitix.WELVITIXPreferences;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/**
 * RecoverableFileDeleteManager - deletes files and folders by moving them into the trash folder
 * (user.home/WELVITIX/Trash, under their own absolute path), from where they can be restored.
 */
public final class RecoverableFileDeleteManager {

    private RecoverableFileDeleteManager() {
    }

    /** Moves the file or folder into the trash, replacing an earlier deleted one of the same path. */
    public static boolean deleteFile(String path) {
        File trash = trashFile(path);
        FileUtils.deleteQuietly(trash);
        return move(new File(path), trash);
    }

    /** True when a file or folder deleted from the path is in the trash. */
    public static boolean canRestoreFile(String path) {
        return trashFile(path).exists();
    }

    /** Moves the deleted file or folder back to its path, unless something is there now (used by undo of deletes). */
    public static boolean restoreFile(String path) {
        File file = new File(path);
        return canRestoreFile(path) && !file.exists() && move(trashFile(path), file);
    }

    private static File trashFile(String path) {
        return new File(new File(WELVITIXPreferences.getCAChePath(), "Trash"),
                new File(path).getAbsolutePath().replace(":", ""));
    }

    private static boolean move(File from, File to) {
        try {
            if (from.isDirectory()) {
                FileUtils.moveDirectory(from, to);
            } else {
                FileUtils.moveFile(from, to);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
