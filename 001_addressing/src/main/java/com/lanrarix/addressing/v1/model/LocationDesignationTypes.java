/*
 * Defines LocationType constants for designation names, each a lambda that returns its own field
 * name, and maps a name back to its constant. The lookup checks a synchronized cache first, then
 * scans this class's public fields by reflection, caching each name it finds.
 */
package com.lanrarix.addressing.v1.model;

import com.lanrarix.addressing.v1.AddressingException;
import com.lanrarix.addressing.v1.LocationType;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class LocationDesignationTypes {

    /**
     * Filled only by successful lookups. The synchronized wrapper lets concurrent first lookups
     * put safely, and two threads racing on one name both store the same constant object.
     */
    private static Map<String, LocationType> typeMap = Collections.synchronizedMap(new HashMap<>());

    public static final LocationType CENTROID = () -> "CENTROID";
    public static final LocationType CENTER_LINE_PROJECTED = () -> "CENTER_LINE_PROJECTED";
    public static final LocationType MODIFIED_SEGMENT_WITH_POINT = () -> "MODIFIED_SEGMENT_WITH_POINT";
    public static final LocationType CALCULATED_WITH_PARCEL_AND_CENTERLINE = () -> "CALCULATED_WITH_PARCEL_AND_CENTERLINE";
    public static final LocationType RELATIVE_TO_STREET = () -> "RELATIVE_TO_STREET";
    public static final LocationType RELATIVE_TO_MULTI_PARCEL = () -> "RELATIVE_TO_MULTI_PARCEL";
    public static final LocationType RELATIVE_TO_PARCEL_AND_STREET_CENTER = () -> "RELATIVE_TO_PARCEL_AND_STREET_CENTER";
    public static final LocationType CALCULATED_WITH_STREET_SEGMENTS = () -> "CALCULATED_WITH_STREET_SEGMENTS";
    public static final LocationType INTERPOLATED_INTERSECTION = () -> "INTERPOLATED_INTERSECTION";
    public static final LocationType MIDPOINT_BETWEEN_RANGE = () -> "MIDPOINT_BETWEEN_RANGE";
    public static final LocationType MULTIPLE_USPS_SEGMENTS = () -> "MULTIPLE_USPS_SEGMENTS";
    public static final LocationType SEGMENT_WITHOUT_SHAPE = () -> "SEGMENT_WITHOUT_SHAPE";
    public static final LocationType CALCULATED_WITH_USER_DATA = () -> "CALCULATED_WITH_USER_DATA";
    public static final LocationType CALCULATED_WITH_POINT_AND_STREET = () -> "CALCULATED_WITH_POINT_AND_STREET";
    public static final LocationType CALCULATED_WITH_TWO_STREET_SEGMENTS = () -> "CALCULATED_WITH_TWO_STREET_SEGMENTS";

    /**
     * Null or empty input returns null without a scan. An exact field name returns and caches that
     * constant: "CENTROID" gives CENTROID. Any other non-empty string, such as "centroid", throws
     * INVALID_REQUEST.
     */
    public static LocationType fromValue(String value) throws AddressingException {
        LocationType retValue = null;
        retValue = typeMap.get(value);

        if (retValue != null) {
            return retValue;
        } else if (StringUtils.isNotEmpty(value)) {
            Field[] fields = LocationDesignationTypes.class.getFields();
            if (fields != null) {
                for (Field f : fields) {
                    if(f.getName().equals(value))
                    {
                        try {
                            // get on a static field ignores its argument, and the cast holds
                            // because every public field here is a LocationType.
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
