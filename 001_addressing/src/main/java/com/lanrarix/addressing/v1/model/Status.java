package com.lanrarix.addressing.v1.model;

/**
 * Kind of failure carried by an AddressingException.
 */
public enum Status {
    INVALID_CONFIGURATION,
    /**
     * The test expects this for an unknown label and for a feature the chosen factory lacks.
     */
    INVALID_REQUEST,
    REMOTE_EXCEPTION,
    FATAL_EXCEPTION,
    UNKNOWN_ERROR
}
