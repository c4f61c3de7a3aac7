/*
 * A plain holder with no checks: each setter stores its argument as given, and each getter returns
 * it unchanged.
 */
package com.lanrarix.addressing.formatter;

import java.util.List;

/**
 * The formatted forms of an address; only the forms of the categories asked for are filled.
 */
public class FormattedResponse {

    /**
     * The postal lines in order. AddressFormatter.format sets this together with
     * singleLineAddress, which is the same lines joined by ", ".
     */
    private List<String> addressLines;
    /**
     * The street template of the country's layout, rendered and cleaned up.
     */
    private String streetAddress;
    /**
     * The location template, such as city, state and postal code, rendered the same way.
     */
    private String locationAddress;
    private String singleLineAddress;

    public List<String> getAddressLines() {
        return addressLines;
    }

    public void setAddressLines(List<String> addressLines) {
        this.addressLines = addressLines;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    public String getSingleLineAddress() {
        return singleLineAddress;
    }

    public void setSingleLineAddress(String singleLineAddress) {
        this.singleLineAddress = singleLineAddress;
    }
}
