/*
 * Pairs the name of an additional field with a free-text description. Both are strings, null until
 * set, and the class has no equality of its own.
 */
package com.lanrarix.addressing.v1.model;

import java.io.Serializable;

/**
 * An additional field a factory can return.
 */
public class DataField implements Serializable {
    private String name;
    private String description;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
