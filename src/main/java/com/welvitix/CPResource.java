package com.welvitix;

// SKELETON: generated placeholder, to be rewritten
public class CPResource {
    protected  java.util.ResourceBundle m_ResourceBundle;
    public CPResource(java.util.Locale a0, String a1) {
    }
    public static java.io.InputStream getResourceAsStream(Class a0, String a1) {
        return null;
    }
    public static String getResourceValue(String a0, java.util.ResourceBundle a1) {
        return null;
    }
    public static String getString(String a0, Object[] a1) {
        return null;
    }
}
