package com.commonplatform.idatabase;

/**
 * DatabaseException - an error of a database engine (a database that cannot be read or written). Unchecked: callers
 * catch it where they can tell the user and let it pass elsewhere.
 */
public class DatabaseException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }

    public DatabaseException(String message) {
        super(message);
    }
}
