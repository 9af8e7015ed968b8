package com.commonplatform.dataio;

import com.welvitix.chemicalsample.IMap;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * WELVITIXMap - an MD map (.map): the settings of an MD run, a plain text of "name = value" lines ('#' starts a
 * comment line).
 */
public class WELVITIXMap implements IMap {
    private final File m_File;
    private final String m_Settings;

    /** Reads the map file; IOException when it cannot be read. */
    public WELVITIXMap(File mapFile) throws IOException {
        m_File = mapFile;
        StringBuilder settings = new StringBuilder();
        for (String line : Files.readAllLines(mapFile.toPath())) {
            int equals = line.indexOf('=');
            if (equals > 0 && !line.trim().startsWith("#")) {
                settings.append(line.substring(0, equals).trim()).append(" = ")
                        .append(line.substring(equals + 1).trim()).append('\n');
            }
        }
        m_Settings = settings.toString();
    }

    @Override
    public File getFile() {
        return m_File;
    }

    @Override
    public String getSettings() {
        return m_Settings;
    }
}
