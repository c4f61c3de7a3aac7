/*
 * Pairs a SimpleFeature geometry with a LocationExplanation; both start null, are set
 * independently through plain accessors, and are carried by a Serializable class.
 */
package com.lanrarix.addressing.v1.model;

import com.lanrarix.geometry.SimpleFeature;

import java.io.Serializable;

public class Location implements Serializable {
    private LocationExplanation explanation;
    private SimpleFeature feature;


    public LocationExplanation getExplanation() {
        return explanation;
    }

    public void setExplanation(LocationExplanation explanation) {
        this.explanation = explanation;
    }

    public SimpleFeature getFeature() {
        return feature;
    }

    public void setFeature(SimpleFeature feature) {
        this.feature = feature;
    }


}
