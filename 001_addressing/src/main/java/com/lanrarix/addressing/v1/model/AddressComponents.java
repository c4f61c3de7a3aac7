/*
 * Enumerates the named parts an address can be split into, and each constant carries a text label.
 */
package com.lanrarix.addressing.v1.model;

public enum AddressComponents {
    ADDRESS_NUMBER("addressNumber"),
    ADMIN1("admin1"),
    ADMIN2("admin2"),
    CITY("city"),
    BOROUGH("borough"),
    NEIGHBORHOOD("neighborhood"),
    SUBURB("suburb"),
    POSTAL_CODE("postalCode"),
    POSTAL_CODE_EXT("postalCodeExt"),
    PLACE_NAME("placeName"),
    STREET("street"),
    STREET_SUFFIX("streetSuffix"),
    STREET_PREFIX("streetPrefix"),
    STREET_POST_DIRECTIONAL("streetPostDirectional"),
    STREET_PRE_DIRECTIONAL("streetPreDirectional"),
    STREET_TYPE("streetType"),
    STREET_INTERSECTION("streetIntersection"),
    BUILDING("building"),
    FLOOR("floor"),
    ROOM("room"),
    UNIT("unit"),
    UNIT_TYPE("unitType"),
    COUNTRY("country");

    /**
     * Every label is its constant name in lower camel case. For example, POSTAL_CODE_EXT gives
     * postalCodeExt and ADMIN1 gives admin1. getLabel returns it unchanged.
     */
    private final String label;

    AddressComponents(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
