package com.lanrarix.addressing.formatter.model;

import java.util.List;

/**
 * The order of the street parts (StreetBuilder.StreetComponent names) for an ISO3 country and,
 * where the country has more than one order, a locale's language.
 */
public class StreetFormat {

    private String country;
    /**
     * Null for a country with a single order. For example, HKG orders its parts one way with no
     * locale and another way with an English locale.
     */
    private String locale;
    private List<String> streetComponents;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public List<String> getStreetComponents() {
        return streetComponents;
    }

    public void setStreetComponents(List<String> streetComponents) {
        this.streetComponents = streetComponents;
    }
}
