package com.commonplatform.dataio;

/**
 * Convert2D3DException - a structure file could not be converted between 2D and 3D.
 */
public class Convert2D3DException extends Exception {
    private static final long serialVersionUID = 1L;

    public Convert2D3DException(String message) {
        super(message);
    }
}
