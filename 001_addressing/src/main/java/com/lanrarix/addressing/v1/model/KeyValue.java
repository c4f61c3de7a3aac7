package com.lanrarix.addressing.v1.model;

import java.io.Serializable;

/**
 * A key and its value, as passed to a lookup.
 */
public class KeyValue implements Serializable {
    /**
     * Neither part is checked; a null key or value is stored as given.
     */
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
