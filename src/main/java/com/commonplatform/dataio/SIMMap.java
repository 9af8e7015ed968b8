package com.commonplatform.dataio;

import java.io.File;
import java.io.IOException;

/**
 * SIMMap - the map of a simulation (.sim): its settings in the same "name = value" lines as an MD map.
 */
public class SIMMap extends WELVITIXMap {

    /** Reads the simulation file; IOException when it cannot be read. */
    public SIMMap(File simFile) throws IOException {
        super(simFile);
    }
}
