/*
 * Defines named LocationType constants, each a lambda that returns its own field name, and
 * resolves a name back to its constant. fromValue first tries a shared cache, then scans this
 * class's public fields by reflection for an exact name match, caches the hit and returns it, so
 * the scan runs at most once per name under normal use. Because each lambda returns its field
 * name, passing a constant's string value into fromValue yields that same constant object.
 */
package com.lanrarix.addressing.v1.model;

import com.lanrarix.addressing.v1.AddressingException;
import com.lanrarix.addressing.v1.LocationType;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class LocationDescriptionTypes {

    /**
     * Lazy cache filled only on successful lookups, synchronized for concurrent first lookups.
     */
    private static Map<String, LocationType> typeMap = Collections.synchronizedMap(new HashMap<>());

    public static final LocationType POSTAL_BUILDING = () -> "POSTAL_BUILDING";
    public static final LocationType INTERSECTION = () -> "INTERSECTION";
    public static final LocationType STREET_BLOCK = () -> "STREET_BLOCK";
    public static final LocationType PO_BOX = () -> "PO_BOX";
    public static final LocationType BUILDING = () -> "BUILDING";
    public static final LocationType PROJECTED_POINT = () -> "PROJECTED_POINT";
    public static final LocationType POSTAL_CODE = () -> "POSTAL_CODE";
    public static final LocationType POSTAL_CODE_EXT = () -> "POSTAL_CODE_EXT";
    public static final LocationType POINT_OF_INTEREST = () -> "POINT_OF_INTEREST";
    public static final LocationType PARCEL = () -> "PARCEL";
    public static final LocationType FRONT_DOOR = () -> "FRONT_DOOR";
    public static final LocationType DRIVEWAY = () -> "DRIVEWAY";
    public static final LocationType STREET_ACCESS_POINT = () -> "STREET_ACCESS_POINT";
    public static final LocationType PARCEL_POINT = () -> "PARCEL_POINT";
    public static final LocationType BACKFILL_POINT = () -> "BACKFILL_POINT";
    public static final LocationType VIRTUAL_POINT = () -> "VIRTUAL_POINT";
    public static final LocationType DOOR = () -> "DOOR";
    public static final LocationType ROOM = () -> "ROOM";
    public static final LocationType BACK_DOOR = () -> "BACK_DOOR";
    public static final LocationType BUILDING_ENTRANCE = () -> "BUILDING_ENTRANCE";
    public static final LocationType EAST_SIDE_DOOR = () -> "EAST_SIDE_DOOR";
    public static final LocationType WEST_SIDE_DOOR = () -> "WEST_SIDE_DOOR";
    public static final LocationType SOUTH_SIDE_DOOR = () -> "SOUTH_SIDE_DOOR";
    public static final LocationType NORTH_SIDE_DOOR = () -> "NORTH_SIDE_DOOR";
    public static final LocationType ENTRANCE = () -> "ENTRANCE";
    public static final LocationType IOT_DEVICE = () -> "IOT_DEVICE";


    /**
     * Null or empty input skips the scan and returns null. A non-empty name that matches no public
     * field throws INVALID_REQUEST, and this includes a case mismatch such as "door" for DOOR. For
     * "DOOR", the first call scans, caches and returns the DOOR constant, and the second call
     * returns it straight from the cache.
     */
    public static LocationType fromValue(String value) throws AddressingException {
        LocationType retValue = null;
        retValue = typeMap.get(value);

        if (retValue != null) {
            return retValue;
        } else if (StringUtils.isNotEmpty(value)) {
            // getFields returns only public fields, so the private cache is never a candidate.
            // Every public field is a LocationType constant, so the cast below holds.
            Field[] fields = LocationDescriptionTypes.class.getFields();
            if (fields != null) {
                for (Field f : fields) {
                    if(f.getName().equals(value))
                    {
                        try {
                            // For a static field the argument to get is ignored, so passing value
                            // here just reads the constant itself.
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
