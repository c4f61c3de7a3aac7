package com.lanrarix.addressing.formatter.v1;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory;
import com.lanrarix.addressing.formatter.AddressComponents;
import com.lanrarix.addressing.formatter.FormattedResponse;
import com.lanrarix.addressing.formatter.internal.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * Formats an address map (keys of {@link AddressComponents}) by the layout of its country, read
 * from address_formats.yaml on the class path. A layout names a street template, a location
 * template and the templates of the postal lines; a country without a layout, or without one of
 * its parts, uses the default's.
 */
public class AddressFormatter {

    private static final String LAYOUTS_FILE = "address_formats.yaml";
    private static final String DEFAULT = "default";
    private static final String STREET = "street";
    private static final String LOCATION = "location";
    private static final String LINES = "lines";
    /**
     * Matches {word}. Group 1 is the value key. The closing brace needs no escape.
     */
    private static final Pattern PLACEHOLDER = Pattern.compile("\\{(\\w+)}");

    public enum Category {
        ADDRESS, STREET, LOCATION
    }

    private final boolean appendCountry;
    private final boolean upperCase;
    private final Map<String, Map<String, Object>> layouts;

    /**
     * @param appendCountry add the country as the last postal line
     * @param upperCase     upper-case the formatted text
     */
    public AddressFormatter(boolean appendCountry, boolean upperCase) {
        this.appendCountry = appendCountry;
        this.upperCase = upperCase;
        // Layouts are read once per instance. A missing or unreadable file makes the constructor
        // throw UncheckedIOException.
        try (InputStream in = AddressFormatter.class.getClassLoader().getResourceAsStream(LAYOUTS_FILE)) {
            if (in == null) {
                throw new IOException(LAYOUTS_FILE + " not found on the class path");
            }
            this.layouts = new ObjectMapper(new YAMLFactory()).readValue(in, new TypeReference<Map<String, Map<String, Object>>>() {});
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * @param countryCode ISO2 code, or ISO2_language such as "DE_de"; null uses the default layout
     */
    public FormattedResponse format(Map<String, Object> addressMap, String countryCode, Category... categories) {
        // The key is the part of the code before "_", upper-cased, so "de_de" finds "DE". A null
        // code or an unknown country uses the default layout.
        Map<String, Object> layout = layouts.getOrDefault(countryOf(countryCode), layouts.get(DEFAULT));
        Map<String, String> values = new HashMap<>();
        // Null values become "", so their placeholders render empty instead of "null".
        addressMap.forEach((key, value) -> values.put(key, value == null ? "" : String.valueOf(value)));
        // Street is rendered before location, and both before the lines, so later templates can
        // use {street} and {location}. An input value under either key is replaced here.
        values.put(STREET, render((String) part(layout, STREET), values));
        values.put(LOCATION, render((String) part(layout, LOCATION), values));

        List<Category> asked = Arrays.asList(categories);
        FormattedResponse response = new FormattedResponse();
        if (asked.contains(Category.ADDRESS)) {
            List<String> lines = new ArrayList<>();
            // Lines that render empty are dropped, which leaves no blank postal lines.
            for (Object template : (List<?>) part(layout, LINES)) {
                String line = render((String) template, values);
                if (!line.isEmpty()) {
                    lines.add(line);
                }
            }
            // The country line is added only when it was asked for at construction and is not
            // empty. It does not go through the layout.
            if (appendCountry && StringUtils.isNotEmpty(values.get(AddressComponents.country))) {
                lines.add(render("{" + AddressComponents.country + "}", values));
            }
            response.setAddressLines(lines);
            // Example: "1600 Pennsylvania Avenue NW" and "Washington, DC 20500" become "1600
            // Pennsylvania Avenue NW, Washington, DC 20500".
            response.setSingleLineAddress(String.join(", ", lines));
        }
        if (asked.contains(Category.STREET)) {
            response.setStreetAddress(values.get(STREET));
        }
        if (asked.contains(Category.LOCATION)) {
            response.setLocationAddress(values.get(LOCATION));
        }
        return response;
    }

    private String countryOf(String countryCode) {
        return countryCode == null ? DEFAULT : StringUtils.substringBefore(countryCode, "_").toUpperCase(Locale.ROOT);
    }

    private Object part(Map<String, Object> layout, String name) {
        // Each part falls back on its own, so a layout that defines only street still gets the
        // default location and lines.
        return layout.containsKey(name) ? layout.get(name) : layouts.get(DEFAULT).get(name);
    }

    /**
     * Fills each {key} of the template from the values, empty when missing, and cleans up what is
     * left of the separators around empty parts.
     */
    private String render(String template, Map<String, String> values) {
        Matcher matcher = PLACEHOLDER.matcher(template);
        StringBuilder text = new StringBuilder();
        while (matcher.find()) {
            // quoteReplacement keeps "$" and "\" in a value literal. Without it, appendReplacement
            // reads them as group references or escapes.
            matcher.appendReplacement(text, Matcher.quoteReplacement(values.getOrDefault(matcher.group(1), "")));
        }
        matcher.appendTail(text);
        String rendered = Utils.cleanupRendered(text.toString());
        // Locale.ROOT makes the upper-casing the same whatever the default locale, with no Turkish
        // dotted I.
        return upperCase ? rendered.toUpperCase(Locale.ROOT) : rendered;
    }
}
