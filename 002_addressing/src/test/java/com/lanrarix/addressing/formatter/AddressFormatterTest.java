/*
 * Checks the formatter returned by AddressFormatterFactory on its own. It covers US, German and
 * French addresses and each output form, plus the cleanup of separators when a part is missing.
 */
package com.lanrarix.addressing.formatter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.lanrarix.addressing.formatter.v1.AddressFormatter.Category;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.jupiter.api.Test;

class AddressFormatterTest {

    /**
     * Takes alternating keys and values; an odd count throws ArrayIndexOutOfBoundsException.
     */
    private static Map<String, Object> address(String... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    @Test
    void formatsByTheLayoutOfTheCountryAndCleansUpEmptyParts() throws Exception {
        AddressFormatter formatter = AddressFormatterFactory.getFormatter();
        Map<String, Object> us = address(AddressComponents.addressNumber, "1600", AddressComponents.street, "Pennsylvania Avenue NW",
                AddressComponents.city, "Washington", AddressComponents.admin1, "DC", AddressComponents.postalCode, "20500");
        // A US address gives a street line, then "City, ST ZIP".
        assertEquals(List.of("1600 Pennsylvania Avenue NW", "Washington, DC 20500"), formatter.formatPostalAddress(us, "USA", Locale.US));
        // The lower-case code "usa" is accepted, and the single line joins the postal lines with
        // ", ".
        assertEquals("1600 Pennsylvania Avenue NW, Washington, DC 20500", formatter.formatAddress(us, "usa", Locale.US));
        // This removes the state from the map used above, so later calls see the address without
        // it.
        us.remove(AddressComponents.admin1);
        // Without the state, the result is "Washington, 20500", with no doubled space or stray
        // comma, and a null locale is accepted.
        assertEquals("Washington, 20500", formatter.formatLocationAddress(us, "USA", null));

        Map<String, Object> de = address(AddressComponents.street, "Unter den Linden", AddressComponents.addressNumber, "77",
                AddressComponents.postalCode, "10117", AddressComponents.city, "Berlin", AddressComponents.attention, "Frau Schmidt");
        // In the German layout the attention line comes first, the number follows the street, and
        // the postal code precedes the city.
        assertEquals(List.of("Frau Schmidt", "Unter den Linden 77", "10117 Berlin"), formatter.formatPostalAddress(de, "DEU", Locale.GERMANY));
        assertEquals("Unter den Linden 77", formatter.formatStreetAddress(de, "DEU", Locale.GERMANY));

        Map<String, Object> fr = address(AddressComponents.addressNumber, "8", AddressComponents.street, "Rue de Rivoli",
                AddressComponents.postalCode, "75001", AddressComponents.city, "Paris");
        // Only STREET and LOCATION are asked for, so the postal lines and the single line stay
        // null.
        FormattedResponse response = formatter.format(fr, "FRA", Locale.FRANCE, Category.STREET, Category.LOCATION);
        assertEquals("8 Rue de Rivoli", response.getStreetAddress());
        assertEquals("75001 Paris", response.getLocationAddress());
        assertNull(response.getAddressLines());
        assertNull(response.getSingleLineAddress());
        // With a null country and locale, the test expects the number-first street form.
        assertEquals("8 Rue de Rivoli", formatter.formatStreetAddress(fr, null, null));
    }
}
