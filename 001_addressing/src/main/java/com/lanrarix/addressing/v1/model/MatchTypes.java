/*
 * Declares six MatchType constants, each a lambda that returns its own field name, and turns a
 * name back into its constant. It checks a shared cache before a reflective scan of the public
 * fields and caches each name it finds.
 */
package com.lanrarix.addressing.v1.model;

import com.lanrarix.addressing.v1.AddressingException;
import com.lanrarix.addressing.v1.MatchType;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class MatchTypes {

    private static Map<String, MatchType> typeMap = Collections.synchronizedMap(new HashMap<>());

    public static final MatchType ADDRESS = () -> "ADDRESS";
    public static final MatchType STREET = () -> "STREET";
    public static final MatchType ADMIN = () -> "ADMIN";
    public static final MatchType POBOX = () -> "POBOX";
    public static final MatchType POI = () -> "POI";
    public static final MatchType NOMATCH = () -> "NOMATCH";


    /**
     * "NOMATCH" resolves to NOMATCH like any other name. An unknown or wrongly cased name throws
     * INVALID_REQUEST, while null or "" returns null because the cache misses and the scan is
     * skipped.
     */
    public static MatchType fromValue(String value) throws AddressingException {
        MatchType matchType = null;
        matchType = typeMap.get(value);
        if (matchType != null) {
            return matchType;
        } else if (StringUtils.isNotEmpty(value)) {
            Field[] fields = MatchTypes.class.getFields();
            if (fields != null) {
                for (Field f : fields) {
                    if(f.getName().equals(value))
                    {
                        try {
                            // Reading a static field ignores the object argument, and the cast
                            // holds because every public field here is a MatchType.
                            matchType = (MatchType) f.get(value);
                            typeMap.put(f.getName() ,matchType);
                            return matchType;
                        } catch (IllegalAccessException ex) {
                            throw new AddressingException(Status.INVALID_REQUEST, "No MatchType constant for: " + value);
                        }
                    }
                }
            }
            throw new AddressingException(Status.INVALID_REQUEST, "No MatchType constant for: " + value);
        }
        return matchType;
    }
}
