/*
 * Implements AddressFormatter by delegating to a v1 AddressFormatter held by each instance. Each
 * shortcut method requests a single category and returns the matching piece of the
 * FormattedResponse. Before delegating, the three-letter country code becomes a two-letter code
 * and, when a locale is given, is joined with that locale's language, as in US_fr.
 */
package com.lanrarix.addressing.formatter.internal;

import com.lanrarix.addressing.FormattingException;
import com.lanrarix.addressing.formatter.AddressFormatter;
import com.lanrarix.addressing.formatter.FormattedResponse;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 *
 * This class provides Address Formatting
 *
 */
public class AddressFormatterImpl implements AddressFormatter {

    private com.lanrarix.addressing.formatter.v1.AddressFormatter formatter = new com.lanrarix.addressing.formatter.v1.
            AddressFormatter(false, false);

    @Override
    public List<String> formatPostalAddress(Map<String, Object> addressMap, String country, Locale locale)
            throws FormattingException {
        FormattedResponse response = format(addressMap, country, locale, com.lanrarix.addressing.formatter.v1.
                AddressFormatter.Category.ADDRESS);

        return response.getAddressLines();
    }

    @Override
    public String formatStreetAddress(Map<String, Object> addressMap, String country, Locale locale)
            throws FormattingException {
        FormattedResponse response = format(addressMap, country, locale, com.lanrarix.addressing.formatter.v1.
                AddressFormatter.Category.STREET);

        return response.getStreetAddress();
    }

    @Override
    public String formatLocationAddress(Map<String, Object> addressMap, String country, Locale locale)
            throws FormattingException {
        FormattedResponse response = format(addressMap, country, locale, com.lanrarix.addressing.formatter.v1.
                AddressFormatter.Category.LOCATION);

        return response.getLocationAddress();
    }

    /**
     * Requests the same ADDRESS category as formatPostalAddress but returns the single-line
     * rendering.
     */
    @Override
    public String formatAddress(Map<String, Object> addressMap, String country, Locale locale) throws FormattingException {

        FormattedResponse response = format(addressMap, country, locale, com.lanrarix.addressing.formatter.v1.
                AddressFormatter.Category.ADDRESS);

        return response.getSingleLineAddress();
    }

    /**
     * Examples: "usa" with Locale.FRENCH gives "US_fr", and with a null locale it gives "US". "us"
     * is no ISO3 key, so it comes back as "US" and still gets the language. "abcd" comes back as
     * "ABCD" with no language, and null stays null.
     */
    private String makeCountryCode(String iso3, Locale locale) {
        String ret;
        String iso2 = Utils.iso3ToIso2(iso3);

        if (StringUtils.isNotEmpty(iso2) && iso2.length() == 2 && locale != null) {
            ret = iso2.toUpperCase() + "_" + locale.getLanguage();
        } else {
            ret = iso2;
        }

        return ret;
    }

    @Override
    public FormattedResponse format(Map<String, Object> addressMap, String country, Locale locale,
                                    com.lanrarix.addressing.formatter.v1.AddressFormatter.Category... categories)
            throws FormattingException {

        String countryCode = makeCountryCode(country, locale);

        return formatter.format(addressMap, countryCode, categories);
    }
}
