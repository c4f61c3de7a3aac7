package com.lanrarix.addressing.gl;

/**
 * Checked exception raised by GeoLocation and GLLoader.
 */
public class GeoLocationException extends Exception {

    public GeoLocationException(String message) {
        super(message);
    }

    /**
     * Keeps the cause, so the underlying failure stays in the stack trace.
     */
    public GeoLocationException(String message, Throwable cause) {
        super(message, cause);
    }
}
