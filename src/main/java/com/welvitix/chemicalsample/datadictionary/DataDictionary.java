package com.welvitix.chemicalsample.datadictionary;

// SKELETON: generated placeholder, to be rewritten
public class DataDictionary {
    public static final  int GRAPHICSFILESID = 0;
    public static final  int MOLGROUPID = 0;
    public static final  int SUPERGROUPID = 0;
}
