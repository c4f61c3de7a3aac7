/*
 * Gathers what one candidate can carry: a score, the address parts as a label map, formatted
 * lines, a location, a parsed form, a match explanation and custom fields. Each field is optional
 * and null until set. The setters keep the lists and maps they are given rather than copying them.
 */
package com.lanrarix.addressing.v1.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * One candidate address. The address map holds the address parts keyed by the labels of
 * {@link AddressComponents}.
 */
public class Result implements Serializable {
    /**
     * Boxed, so a candidate without a score holds null rather than 0.
     */
    private Integer score;
    private Map<String, String> address;
    private List<String> addressLines;
    private Location location;
    private ParsedAddress parsed;
    private AddressMatch explanation;
    /**
     * Free string pairs kept apart from the address map.
     */
    private Map<String, String> customFields;

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Map<String, String> getAddress() {
        return address;
    }

    public void setAddress(Map<String, String> address) {
        this.address = address;
    }

    public List<String> getAddressLines() {
        return addressLines;
    }

    public void setAddressLines(List<String> addressLines) {
        this.addressLines = addressLines;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public ParsedAddress getParsed() {
        return parsed;
    }

    public void setParsed(ParsedAddress parsed) {
        this.parsed = parsed;
    }

    public AddressMatch getExplanation() {
        return explanation;
    }

    public void setExplanation(AddressMatch explanation) {
        this.explanation = explanation;
    }

    public Map<String, String> getCustomFields() {
        return customFields;
    }

    public void setCustomFields(Map<String, String> customFields) {
        this.customFields = customFields;
    }
}
