package com.welvitix.chemicalsample;

import java.io.Serializable;

/**
 * LAMMPSRestart - names the LAMMPS restart file a job starts from (kept serialized in the .lrs file).
 */
public class LAMMPSRestart implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The file name, in the sample's IO folder: what the .lrs file keeps for the LAMMPS run. */
    private final String m_RestartFileName;

    public LAMMPSRestart(String restartFileName) {
        m_RestartFileName = restartFileName;
    }
}
