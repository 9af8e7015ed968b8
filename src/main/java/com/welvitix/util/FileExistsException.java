package com.welvitix.util;

import java.io.File;
import java.io.IOException;

/**
 * FileExistsException - a file was not written because a file of that name is already there.
 */
public class FileExistsException extends IOException {

    private static final long serialVersionUID = 1L;

    private final File m_File;

    public FileExistsException(File file) {
        super("File exists: " + file.getPath());
        m_File = file;
    }

    /** The file that is already there. */
    public File getFile() {
        return m_File;
    }
}
