package org.openscience.cdk.io.formats;

/**
 * Stands in for CDK 1.0's IResourceFormat: the type of a reader's file format.
 */
public interface IResourceFormat {
}
