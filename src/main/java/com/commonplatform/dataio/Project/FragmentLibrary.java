package com.commonplatform.dataio.Project;

import com.welvitix.WELVITIXPreferences;

import java.io.File;

/**
 * FragmentLibrary - the project of the program's fragment library, kept in the program folder; its items are not
 * recent projects.
 */
public class FragmentLibrary {

    public static final File LIBRARY_PROJECT = new File(WELVITIXPreferences.getCAChePath(), "Fragment Library");
}
