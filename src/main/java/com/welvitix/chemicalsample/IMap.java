package com.welvitix.chemicalsample;

import java.io.File;

/**
 * IMap - an analysis map (the settings of a calculation and the files it made), read from its file.
 * The workspace shows it in the analysis settings dialog.
 */
public interface IMap {

    /** The map file that was read. */
    File getFile();

    /** The map's settings as readable text, one "name = value" a line. */
    String getSettings();
}
