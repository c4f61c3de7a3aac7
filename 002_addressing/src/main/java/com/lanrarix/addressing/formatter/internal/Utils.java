package com.lanrarix.addressing.formatter.internal;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 *
 * This class provides some utility functions
 *
 */
public class Utils {
    /**
     * Maps uppercase ISO3 codes to ISO2, e.g. "FRA" to "FR". The Kosovo code is added because the
     * JDK list lacks it.
     */
    public static final Map<String, String> iso3To2Map = new HashMap<String, String>() {{

        for (String iso : Locale.getISOCountries()) {
            Locale locale = new Locale("", iso);
            if (locale != null) {
                this.put(locale.getISO3Country(), locale.getCountry());
            }
        }
        this.put("XKX","XK");
    }};

    /**
     * Unknown codes come back uppercased but unconverted, and null stays null.
     */
    public static String iso3ToIso2(String iso) {

        iso = iso != null ? iso.toUpperCase() : iso;

        String val = iso3To2Map.get(iso);

        if (StringUtils.isNotEmpty(val)) {
            return val;
        }

        return iso;
    }

    public static String cleanupRendered(String text) {

        Map<String,String> replacements = new HashMap<>();

        replacements.put("/[\\},\\s]+$/u", "");
        replacements.put("/^[,\\s]+/u", "");
        replacements.put("'/^- /u'", "");
        replacements.put("/,\\s*,/u", ", ");
        replacements.put("/\\h+,\\h+/u", ", ");
        replacements.put("/\\h\\h+/u", " ");
        replacements.put("/\\h\n/u", "\n");
        replacements.put("/\n,/u", "\n");
        replacements.put("/,,+/u", ",");
        replacements.put("/,\n/u", "\n");
        replacements.put("/\n\\h+/u", "\n");
        replacements.put("/\n\n+/u", "\n");

        for (Map.Entry entry : replacements.entrySet()) {
            // String.replace matches literally, not as a regex, so these patterns change text only
            // if it contains them verbatim.
            text = text.replace(entry.getKey().toString(),entry.getValue().toString());
        }

        String[] beforeLines;
        beforeLines = text.split("\n");

        // Reassigning the loop variable does not alter the array or text, so the result depends on
        // the replacements above only.
        for (String  line: beforeLines) {
            line = line.replace("/^\\h+/u","");
            line = line.replace("/\\h+$/u","");
        }
        return text;

    }
}
