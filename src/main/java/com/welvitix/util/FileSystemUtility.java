package com.welvitix.util;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.io.FileUtils;

/**
 * FileSystemUtility - paths split into folder, name and extension and made from them; plain file operations.
 */
public final class FileSystemUtility {

    /** Indices into the result of splitPath. */
    public static final int FOLDER = 0;
    public static final int FILENAME = 1;
    public static final int EXTENSION = 2;

    private static final AtomicLong COUNTER = new AtomicLong();

    private FileSystemUtility() {
    }

    /** {folder, file name without its extension, extension without its dot ("" when none)}. */
    public static String[] splitPath(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? new String[] {file.getParent(), name.substring(0, dot), name.substring(dot + 1)}
                : new String[] {file.getParent(), name, ""};
    }

    public static String[] splitPath(String path) {
        return splitPath(new File(path));
    }

    /** The path of folder/name.extension (folder/name when the extension is empty). */
    public static File makePath(String folder, String name, String extension) {
        return new File(folder, extension.isEmpty() ? name : name + "." + extension);
    }

    /** Copies the file; a FileExistsException when the target is already there. */
    public static void copyFile(String source, String target) throws FileExistsException, IOException {
        File targetFile = new File(target);
        if (targetFile.exists()) {
            throw new FileExistsException(targetFile);
        }
        FileUtils.copyFile(new File(source), targetFile);
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    public static void makeFolder(String path) {
        new File(path).mkdirs();
    }

    /** The temporary folder, ending with a separator. */
    public static String getTmpFolder() {
        String tmp = System.getProperty("java.io.tmpdir");
        return tmp.endsWith(File.separator) ? tmp : tmp + File.separator;
    }

    /** A file name made unique by the time and a running number: prefix, digits, extension (given with its dot). */
    public static String makeTmpFileName(String prefix, String extension) {
        return prefix + System.currentTimeMillis() + "_" + COUNTER.incrementAndGet() + extension;
    }
}
