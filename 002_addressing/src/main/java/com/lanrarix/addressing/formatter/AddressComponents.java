/*
 * Shared string keys for address parts, held as interface constants so implementing classes can
 * use them unqualified. Several Java names differ from their values, for example street holds
 * "road" and admin1 holds "state".
 */
package com.lanrarix.addressing.formatter;

public interface AddressComponents {

    public static final String attention = "attention";
    public static final String street = "road";
    public static final String subStreet = "sub_street";
    public static final String addressNumber = "house_number";
    public static final String admin1 = "state";
    public static final String admin2 = "county";
    public static final String city = "city";
    public static final String borough = "borough";
    public static final String neighborhood = "neighborhood";
    public static final String suburb = "suburb";
    public static final String postalCode = "postcode";
    /**
     * Constants.POSTAL_CODE_EXT holds "postcode_ext" instead.
     */
    public static final String postalCodeExt = "postcode_extension";
    /**
     * Constants.PLACE_NAME uses "house" for this part.
     */
    public static final String placeName = "place_name";
    public static final String department= "department";
    public static final String building = "building";
    public static final String buildingGroup = "building_group";
    public static final String buildingEntrance = "building_entrance";
    public static final String corridor = "corridor";
    public static final String stair = "stair";
    public static final String floor = "floor";
    public static final String room = "room";
    /**
     * The value is "unit_value", while Constants.UNIT is "unit".
     */
    public static final String unit = "unit_value";
    public static final String unitType = "unit_type";
    public static final String principality = "principality";
    public static final String country = "country";
    public static final String pobox = "pobox";
    public static final String extraCity = "extra_city";


}
