/*
 * Turns a validated address into an ordered map of named fields. The constructor maps the
 * candidate casing preference to an AddressCasing case: LOWER stays LOWER, MIXED becomes PROPER,
 * and anything else becomes UPPER. It then passes each of the twelve address fields through put,
 * which formats the value by US rules. The LinkedHashMap keeps the insertion order, from firm name
 * to ZIP+4.
 */
package com.lanrarix.addressing.finalist.api;

import com.lanrarix.addressing.casing.AddressCasing;
import com.lanrarix.addressing.casing.AddressCasing.AddressCase;
import com.lanrarix.addressing.finalist.Address;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One validated US address: its fields keyed by the names in {@link Constants}, in the casing the
 * preferences ask for; the items of {@link Constants#CANDIDATE_ITEMS_ALWAYS_UPPER} stay upper
 * case.
 */
public class Candidate {

    private static final String USA = "USA";

    private final Map<String, String> fields = new LinkedHashMap<>();

    public Candidate(Preferences preferences, Address address) {
        // UPPER is the fallback for any casing other than LOWER or MIXED.
        AddressCase addressCase = AddressCase.UPPER;
        // A null preferences object or a null candidate casing throws NullPointerException here,
        // before any field is stored.
        if (preferences.getCandidateCasing().getCase() == CandidateCase.LOWER) {
            addressCase = AddressCase.LOWER;
        } else if (preferences.getCandidateCasing().getCase() == CandidateCase.MIXED) {
            addressCase = AddressCase.PROPER;
        }
        put(Constants.FIRMNAME, address.cFirm, addressCase);
        put(Constants.HOUSENUMBER, address.cRange, addressCase);
        put(Constants.LEADINGDIRECTIONAL, address.cPreDirectional, addressCase);
        put(Constants.STREETNAME, address.cStreetName, addressCase);
        put(Constants.STREETTYPE, address.cStreetSuffix, addressCase);
        put(Constants.TRAILINGDIRECTIONAL, address.cPostDirectional, addressCase);
        put(Constants.APARTMENTLABEL, address.cUnitDesignator, addressCase);
        put(Constants.APARTMENTNUMBER, address.cUnitNumber, addressCase);
        put(Constants.CITY, address.cCity, addressCase);
        put(Constants.STATEPROVINCE, address.cState, addressCase);
        put(Constants.POSTALCODE, address.cZip, addressCase);
        put(Constants.POSTALCODE_ADDON, address.cZip4, addressCase);
    }

    private void put(String key, String value, AddressCase addressCase) {
        AddressCase local = Constants.CANDIDATE_ITEMS_ALWAYS_UPPER.contains(key) ? AddressCase.UPPER : addressCase;
        // The country is fixed to USA and the locale is null, so casing follows the US rules. With
        // MIXED casing a street name of "MAIN" comes out as "Main", as FinalistTest expects.
        fields.put(key, AddressCasing.getInstance().format(local, value, USA, null));
    }

    public Map<String, String> getFields() {
        // Returns the map itself rather than a copy, so a caller's changes show in this candidate.
        return fields;
    }
}
