/*
 * Declares two LookupType constants, each a lambda that returns its own field name. A name maps to
 * its constant through a synchronized cache, backed by a reflective scan of this class's public
 * fields.
 */
package com.lanrarix.addressing.v1.model;

import com.lanrarix.addressing.v1.AddressingException;
import com.lanrarix.addressing.v1.LookupType;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class LookupTypes {

    /**
     * Caches only names a scan has found, so after the first lookup of "PB_KEY" later lookups skip
     * reflection.
     */
    private static Map<String, LookupType> typeMap = Collections.synchronizedMap(new HashMap<>());

    public static final LookupType PB_KEY = () -> "PB_KEY";
    public static final LookupType GNAF_PID = () -> "GNAF_PID";

    /**
     * A null or empty value returns null, and an unknown name throws INVALID_REQUEST.
     */
    public static LookupType fromValue(String value) throws AddressingException {
        LookupType matchType = null;
        matchType = typeMap.get(value);
        if (matchType != null) {
            return matchType;
        } else if (StringUtils.isNotEmpty(value)) {
            // Field names are matched exactly, so only "PB_KEY" and "GNAF_PID" resolve; getFields
            // does not return the private cache, so it is never matched.
            Field[] fields = LookupTypes.class.getFields();
            if (fields != null) {
                for (Field f : fields) {
                    if(f.getName().equals(value))
                    {
                        try {
                            matchType = (LookupType) f.get(value);
                            typeMap.put(f.getName() ,matchType);
                            return matchType;
                        } catch (IllegalAccessException ex) {
                            throw new AddressingException(Status.INVALID_REQUEST, "No LookupType constant for: " + value);
                        }
                    }
                }
            }
            throw new AddressingException(Status.INVALID_REQUEST, "No LookupType constant for: " + value);
        }
        return matchType;
    }
}
