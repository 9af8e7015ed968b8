package org.openscience.cdk.io.formats;

// SKELETON: generated placeholder, to be rewritten
public class MDLV2000Format {
    public static org.openscience.cdk.io.formats.IResourceFormat getInstance() {
        return null;
    }
}
