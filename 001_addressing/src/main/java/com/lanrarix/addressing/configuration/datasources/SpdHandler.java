/*
 * Declares an empty class with no fields or methods.
 */
package com.lanrarix.addressing.configuration.datasources;

public class SpdHandler {
}
