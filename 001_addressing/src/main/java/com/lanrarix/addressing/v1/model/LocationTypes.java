/*
 * Declares LocationType constants for kinds of location, each a lambda that returns its own field
 * name. Names are resolved to constants through the cache first and then a reflective scan of the
 * public fields, with each hit cached.
 */
package com.lanrarix.addressing.v1.model;

import com.lanrarix.addressing.v1.AddressingException;
import com.lanrarix.addressing.v1.LocationType;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class LocationTypes {

    /**
     * Starts empty and gains one entry for each name a scan finds; the synchronized wrapper keeps
     * concurrent puts from corrupting the HashMap.
     */
    private static Map<String, LocationType> typeMap = Collections.synchronizedMap(new HashMap<>());

    public static final LocationType ADDRESS_POINT = () -> "ADDRESS_POINT";
    public static final LocationType ADDRESS_INTERPOLATED = () -> "ADDRESS_INTERPOLATED";
    public static final LocationType NEAR_BY_ADDRESS = () -> "NEAR_BY_ADDRESS";
    public static final LocationType STREET = () -> "STREET";
    public static final LocationType POSTAL = () -> "POSTAL";
    public static final LocationType ADMIN1 = () -> "ADMIN1";
    public static final LocationType ADMIN2 = () -> "ADMIN2";
    public static final LocationType CITY = () -> "CITY";
    public static final LocationType NEIGHBORHOOD = () -> "NEIGHBORHOOD";
    public static final LocationType SUBURB = () -> "SUBURB";
    public static final LocationType COUNTRY = () -> "COUNTRY";
    public static final LocationType UNKNOWN = () -> "UNKNOWN";
    public static final LocationType POI = () -> "POI";


    /**
     * Matching is exact and case-sensitive against field names: "CITY" returns CITY and "City"
     * throws INVALID_REQUEST. Null or "" returns null, because the cache has no such key and the
     * scan is skipped.
     */
    public static LocationType fromValue(String value) throws AddressingException {
        LocationType retValue = null;
        retValue = typeMap.get(value);

        if (retValue != null) {
            return retValue;
        } else if (StringUtils.isNotEmpty(value)) {
            Field[] fields = LocationTypes.class.getFields();
            if (fields != null) {
                for (Field f : fields) {
                    if(f.getName().equals(value))
                    {
                        try {
                            // The field is static, so the argument to get is ignored, and the cast
                            // holds because every public field is a LocationType.
                            retValue = (LocationType) f.get(value);
                            typeMap.put(f.getName() ,retValue);
                            return retValue;
                        } catch (IllegalAccessException ex) {
                            throw new AddressingException(Status.INVALID_REQUEST, "No LocationType constant for: " + value);

                        }
                    }
                }
            }
            throw new AddressingException(Status.INVALID_REQUEST, "No LocationType constant for: " + value);
        }
        return retValue;
    }
}
