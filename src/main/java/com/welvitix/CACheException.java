package com.welvitix;

/**
 * CACheException - a failure of the program's own work on samples and files, with a message for the user.
 */
public class CACheException extends Exception {

    private static final long serialVersionUID = 1L;

    public CACheException(String message) {
        super(message);
    }
}
