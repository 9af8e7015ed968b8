package org.openscience.cdk.interfaces;

// SKELETON: generated placeholder, to be rewritten
public interface IBond {
    void setFlag(int a0, boolean a1);
}
