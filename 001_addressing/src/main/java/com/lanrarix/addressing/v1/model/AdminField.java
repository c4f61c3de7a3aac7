package com.lanrarix.addressing.v1.model;

import java.io.Serializable;

/**
 * A first-level administrative area (a state or province): its code and its name.
 */
public class AdminField implements Serializable {
    /**
     * Only String fields, so instances serialize with no further requirement; neither field is
     * checked.
     */
    private String shortName;
    private String longName;

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getLongName() {
        return longName;
    }

    public void setLongName(String longName) {
        this.longName = longName;
    }
}
