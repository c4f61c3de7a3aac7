package com.lanrarix.addressing.formatter.internal;

/**
 *
 * This class provides Address Constants
 *
 */
public class Constants {

    /**
     * Map keys used internally. Several differ from AddressComponents, so the two sets must not be
     * swapped without checking.
     */
    public static final String ATTENTION = "attention";
    /**
     * The place name key is "house" here, not "place_name".
     */
    public static final String PLACE_NAME = "house";
    public static final String STREET = "road";
    public static final String ADDRESS_NUMBER = "house_number";
    public static final String ADMIN1 = "state";
    public static final String ADMIN2 = "county";
    public static final String CITY = "city";
    public static final String NEIGHBORHOOD = "neighborhood";
    public static final String SUBURB = "suburb";
    public static final String POSTAL_CODE = "postcode";
    /**
     * This is "postcode_ext", whereas AddressComponents uses "postcode_extension".
     */
    public static final String POSTAL_CODE_EXT = "postcode_ext";
    public static final String BOROUGH = "borough";
    public static final String BUILDING = "building";
    public static final String FLOOR = "floor";
    public static final String ROOM = "room";
    public static final String UNIT = "unit";
    public static final String UNIT_TYPE = "unitType";
    public static final String BUILDING_GROUP = "buildingGroup";
    public static final String BUILDING_ENTRANCE = "buildingEntrance";
    public static final String CORRIDOR = "corridor";
    public static final String STAIR = "stair";
    public static final String COUNTRY = "country";

}
