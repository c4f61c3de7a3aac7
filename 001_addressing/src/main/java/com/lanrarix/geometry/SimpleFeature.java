/*
 * Holds a point as a coordinate list, read x first then y, plus string properties. Nothing checks
 * the length of the list, so a list with fewer or more than two values is stored as given.
 */
package com.lanrarix.geometry;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A point feature: its coordinates (x, y) and its properties.
 */
public class SimpleFeature implements Serializable {
    private List<Double> coordinates;
    private Map<String, String> properties;

    public List<Double> getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(List<Double> coordinates) {
        this.coordinates = coordinates;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public void setProperties(Map<String, String> properties) {
        this.properties = properties;
    }
}
