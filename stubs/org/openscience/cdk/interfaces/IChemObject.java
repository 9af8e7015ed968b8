package org.openscience.cdk.interfaces;

// SKELETON: generated placeholder, to be rewritten
public interface IChemObject {
}
