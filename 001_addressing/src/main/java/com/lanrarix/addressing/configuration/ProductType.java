/*
 * Enumerates product types; ExternalLibrary compares descriptor values against their names.
 */
package com.lanrarix.addressing.configuration;

public enum ProductType {
    GEOCODING,
    GEOCOMPLETE,
    FINALIST,
    TGL,
    UNKNOWN;
}
