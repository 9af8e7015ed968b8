package org.openscience.cdk.io;

// SKELETON: generated placeholder, to be rewritten
public abstract class DefaultChemObjectReader {
    public DefaultChemObjectReader() {
    }
    public abstract boolean accepts(Class a0);
    public abstract void close() throws java.io.IOException;
    public abstract org.openscience.cdk.io.formats.IResourceFormat getFormat();
    public abstract org.openscience.cdk.interfaces.IChemObject read(org.openscience.cdk.interfaces.IChemObject a0) throws org.openscience.cdk.exception.CDKException;
    public abstract void setReader(java.io.InputStream a0) throws org.openscience.cdk.exception.CDKException;
    public abstract void setReader(java.io.Reader a0) throws org.openscience.cdk.exception.CDKException;
}
