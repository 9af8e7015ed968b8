package org.openscience.cdk.exception;

/**
 * Stands in for CDK 1.0's CDKException: the checked exception of the CDK readers.
 */
public class CDKException extends Exception {
    public CDKException(String message, Throwable cause) {
        super(message, cause);
    }
}
