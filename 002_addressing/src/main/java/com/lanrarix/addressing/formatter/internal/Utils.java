/*
 * Static helpers for country codes and rendered text. They hold a three-letter to two-letter ISO
 * country map built when the class loads, a lookup that falls back to the upper-cased input, and a
 * cleanup that runs a fixed, ordered list of regular expression replacements and then trims every
 * line.
 */
package com.lanrarix.addressing.formatter.internal;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 *
 * This class provides some utility functions
 *
 */
public class Utils {
    public static final Map<String, String> iso3To2Map = new HashMap<String, String>() {{

        for (String iso : Locale.getISOCountries()) {
            Locale locale = new Locale("", iso);
            if (locale != null) {
                this.put(locale.getISO3Country(), locale.getCountry());
            }
        }
        this.put("XKX","XK");
    }};

    public static String iso3ToIso2(String iso) {

        // Example: "deu" gives "DE", "de" is no ISO3 key and comes back as "DE", and null stays
        // null.
        iso = iso != null ? iso.toUpperCase(Locale.ROOT) : iso;

        String val = iso3To2Map.get(iso);

        if (StringUtils.isNotEmpty(val)) {
            return val;
        }

        return iso;
    }

    /**
     * Removes what empty parts leave behind: stray commas, repeated and edge white space and empty
     * lines. The patterns are regular expressions, applied in the order listed, and then each line
     * is trimmed.
     */
    public static String cleanupRendered(String text) {

        Map<String,String> replacements = new LinkedHashMap<>();

        // Without the MULTILINE flag, ^ and $ match only at the start and end of the whole text,
        // so the edges of each line are left to the trim loop below.
        replacements.put("[\\},\\s]+$", "");
        replacements.put("^[,\\s]+", "");
        replacements.put("^- ", "");
        replacements.put(",\\s*,", ", ");
        replacements.put("\\h+,\\h+", ", ");
        replacements.put("\\h\\h+", " ");
        replacements.put("\\h\n", "\n");
        replacements.put("\n,", "\n");
        replacements.put(",,+", ",");
        replacements.put(",\n", "\n");
        replacements.put("\n\\h+", "\n");
        // Example: in "10 Main St ,  ,\n\nSpringfield" the comma rules leave "10 Main St,
        // \n\nSpringfield". The space and then the comma before the newline go, and the blank line
        // collapses, giving "10 Main St\nSpringfield".
        replacements.put("\n\n+", "\n");

        for (Map.Entry entry : replacements.entrySet()) {
            text = text.replaceAll(entry.getKey().toString(),entry.getValue().toString());
        }

        String[] beforeLines;
        // split drops trailing empty strings, so the text never ends in a newline.
        beforeLines = text.split("\n");

        for (int i = 0; i < beforeLines.length; i++) {
            beforeLines[i] = beforeLines[i].replaceAll("^\\h+","").replaceAll("\\h+$","");
        }
        return String.join("\n", beforeLines);

    }
}
