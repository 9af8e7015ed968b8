package com.commonplatform.framework.mdi;

// SKELETON: generated placeholder, to be rewritten
public class Document {
    public static final  java.awt.datatransfer.DataFlavor INFO_FLAVOR = null;
}
