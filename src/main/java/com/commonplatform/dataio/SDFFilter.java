package com.commonplatform.dataio;

// SKELETON: generated placeholder, to be rewritten
public class SDFFilter extends javax.swing.filechooser.FileFilter {
    public SDFFilter() {
    }
    public boolean accept(java.io.File a0) {
        return false;
    }
    public String getDescription() {
        return null;
    }
}
