package com.welvitix.procedure;

import com.welvitix.Edition;

import java.io.File;
import java.util.Locale;

/**
 * InterestingIOFiles - the calculation engines' text outputs and inputs, which the program shows in a text window.
 */
public final class InterestingIOFiles {

    private static final String[] TEXT_SUFFIXES = {".out", ".log", ".txt", ".lin", ".ldt"};

    private InterestingIOFiles() {
    }

    /** True for the engines' text files (.out, .log, .txt, LAMMPS .lin and .ldt); the same in both editions. */
    public static boolean shouldOpenAsText(Edition edition, File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        for (String suffix : TEXT_SUFFIXES) {
            if (name.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }
}
