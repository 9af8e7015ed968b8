package org.openscience.cdk.io.formats;

/**
 * Stands in for CDK 1.0's MDLV2000Format: the one MDL molfile (V2000) format object.
 */
public class MDLV2000Format implements IResourceFormat {
    private static final MDLV2000Format m_instance = new MDLV2000Format();

    public static IResourceFormat getInstance() {
        return m_instance;
    }
}
