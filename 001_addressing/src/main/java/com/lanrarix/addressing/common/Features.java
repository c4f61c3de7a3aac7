package com.lanrarix.addressing.common;

import com.lanrarix.addressing.v1.AddressingException;
import com.lanrarix.addressing.v1.model.Status;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Defines constants specifying the types of feature to enable in an addressing instances.
 * Used to establish matching between the dataSource feature and the type of addressing instance.
 *
 */
public class Features {

    /**
     * Caches constants found by fromValue; synchronized for concurrent first lookups.
     */
    private static Map<String, Feature> typeMap = Collections.synchronizedMap(new HashMap<String, Feature>());

    /**
     * Enable forward geocoding.
     */
    public static final Feature GEOCODE = () -> "GEOCODE";

    /**
     * Enable parsing.
     */
    public static final Feature PARSE = () -> "PARSE";

    /**
     * Enable verification.
     */
    public static final Feature VERIFY = () -> "VERIFY";

    /**
     * Enable reverse geocoding.
     */
    public static final Feature REVERSE_GEOCODE = () -> "REVERSE_GEOCODE";

    public static final Feature INTERACTIVE = () -> "INTERACTIVE";

    public static final Feature LOOKUP = () -> "LOOKUP";

    /**
     * Resolves a name to the public static Feature field of the same name, for example "PARSE"
     * gives PARSE; the match is case sensitive. Null or empty input returns null, and an unknown
     * non-empty name throws INVALID_REQUEST.
     */
    public static Feature fromValue(String type) throws AddressingException {
        Feature result = typeMap.get(type);
        if (result != null) {
            return result;
        }

        if (StringUtils.isNotEmpty(type)) {
            Field[] fields = Features.class.getFields();
            if (fields != null) {
                for (Field field : fields) {
                    if (field.getName().equals(type)) {
                        try {
                            // The fields are static, so the argument to get is ignored.
                            result = (Feature) field.get(type);
                            typeMap.put(field.getName(), result);
                            return result;
                        } catch (IllegalAccessException e) {
                            throw new AddressingException(Status.INVALID_REQUEST, "No Feature constant for: " + type);
                        }
                    }
                }
            }
            throw new com.lanrarix.addressing.v1.AddressingException(Status.INVALID_REQUEST, "No Feature constant for: " + type);
        }
        return null;
    }
}
