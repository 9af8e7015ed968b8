package com.commonplatform.dataio.Project;

// SKELETON: generated placeholder, to be rewritten
public class FragmentLibrary {
    public static final  java.io.File LIBRARY_PROJECT = null;
}
