/*
 * Contract for rendering an address map for a country and locale. Four shortcut methods each
 * return one rendering, and format returns a FormattedResponse for the requested categories of the
 * v1 AddressFormatter. Every method can throw FormattingException.
 */
package com.lanrarix.addressing.formatter;

import com.lanrarix.addressing.FormattingException;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 *
 * This interface provides Address Formatting
 *
 */
public interface AddressFormatter {

    public List<String> formatPostalAddress(Map<String, Object> addressMap, String countryCode, Locale locale) throws FormattingException;

    public String formatStreetAddress(Map<String, Object> addressMap, String countryCode, Locale locale) throws FormattingException;

    public String formatLocationAddress(Map<String, Object> addressMap, String countryCode, Locale locale) throws FormattingException;

    /**
     * Returns one string, whereas formatPostalAddress returns the address as a list of lines.
     */
    public String formatAddress(Map<String, Object> addressMap, String countryCode, Locale locale) throws FormattingException;

    public FormattedResponse format(Map<String, Object> addressMap, String countryCode, Locale locale,
                                    com.lanrarix.addressing.formatter.v1.AddressFormatter.Category... categories) throws FormattingException;
}
