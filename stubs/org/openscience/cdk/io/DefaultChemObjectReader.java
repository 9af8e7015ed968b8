package org.openscience.cdk.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

import org.openscience.cdk.exception.CDKException;
import org.openscience.cdk.interfaces.IChemObject;
import org.openscience.cdk.io.formats.IResourceFormat;

/**
 * Stands in for CDK 1.0's DefaultChemObjectReader: the contract of a reader that fills a chem object from a text
 * source.
 */
public abstract class DefaultChemObjectReader {
    public abstract boolean accepts(Class<?> classObject);

    public abstract void close() throws IOException;

    public abstract IResourceFormat getFormat();

    public abstract IChemObject read(IChemObject object) throws CDKException;

    public abstract void setReader(InputStream input) throws CDKException;

    public abstract void setReader(Reader input) throws CDKException;
}
