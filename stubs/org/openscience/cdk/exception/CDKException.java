package org.openscience.cdk.exception;

// SKELETON: generated placeholder, to be rewritten
public class CDKException extends Exception {
}
