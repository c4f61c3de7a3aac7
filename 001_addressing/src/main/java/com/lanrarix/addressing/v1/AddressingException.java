package com.lanrarix.addressing.v1;

import com.lanrarix.addressing.v1.model.Status;

/**
 * Checked exception of the Addressing API; the status tells the kind of failure.
 */
public class AddressingException extends Exception {

    /**
     * Set once by either constructor; it is null only if a caller passes null.
     */
    private final Status status;

    public AddressingException(final Status status, final String message) {
        super(message);
        this.status = status;
    }

    public AddressingException(final Status status, final String message, final Throwable cause) {
        super(message, cause);
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
