package org.openscience.cdk.io.formats;

// SKELETON: generated placeholder, to be rewritten
public interface IResourceFormat {
}
