/*
 * Checks that StreetBuilder orders street parts by ISO3 country and, for Hong Kong, also by
 * locale.
 */
package com.lanrarix.addressing.formatter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lanrarix.addressing.formatter.StreetBuilder.StreetComponent;

import java.util.Locale;
import java.util.Map;

import org.junit.jupiter.api.Test;

class StreetBuilderTest {

    @Test
    void ordersTheStreetPartsByCountryAndLocale() throws Exception {
        StreetBuilder builder = StreetBuilder.getFormatter();
        // Map.of has no entry order, so the order in the output comes only from the country's
        // format.
        Map<StreetComponent, String> german = Map.of(StreetComponent.STREET_NAME, "Hauptstraße", StreetComponent.PRE_ADDRESS, "5");
        assertEquals("Hauptstraße 5", builder.format(german, "DEU", null));
        // The same parts give name-then-number for DEU but number-then-name for FRA.
        assertEquals("5 Hauptstraße", builder.format(german, "FRA", null));

        Map<StreetComponent, String> us = Map.of(StreetComponent.PRE_DIRECTIONAL, "N", StreetComponent.STREET_NAME, "Main",
                StreetComponent.POST_THOROUGHFARE, "St", StreetComponent.POST_DIRECTIONAL, " ");
        assertEquals("N Main St", builder.format(us, "USA", Locale.US));

        Map<StreetComponent, String> hongKong = Map.of(StreetComponent.STREET_NAME, "彌敦道", StreetComponent.PRE_ADDRESS, "100號");
        assertEquals("彌敦道 100號", builder.format(hongKong, "HKG", null));
        // With Locale.ENGLISH, Hong Kong switches to number first; with a null locale the name
        // comes first.
        assertEquals("100號 彌敦道", builder.format(hongKong, "HKG", Locale.ENGLISH));
    }
}
