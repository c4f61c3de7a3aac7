/*
 * Collects a label and a feature-to-string map through chained with-methods, and each build call
 * turns them into a new DefaultFactoryDescription.
 */
package com.lanrarix.addressing.v1.model;

import com.lanrarix.addressing.common.Feature;
import com.lanrarix.addressing.v1.FactoryDescription;

import java.util.LinkedHashMap;
import java.util.Map;

public class FactoryDescriptionBuilder {
    private String label;
    /**
     * Keeps insertion order, so features follow the order of withFeature calls.
     * withFeatureSpecific replaces this map with the caller's own map, and later withFeature calls
     * write into that map; they throw NullPointerException if null was passed.
     */
    Map<Feature, String> featureStringMap =new LinkedHashMap<>() ;
    public FactoryDescriptionBuilder withLabel(String label) {
        this.label = label;
        return this;
    }

    public FactoryDescriptionBuilder withFeatureSpecific(Map<Feature, String> featureSpecific) {
        this.featureStringMap = featureSpecific;
        return this;
    }

    public FactoryDescriptionBuilder withFeature(Feature feature, String value) {
        this.featureStringMap.put(feature,value);
        return this;
    }

    public FactoryDescription build() {
        FactoryDescription factoryDescription = new DefaultFactoryDescription();
        factoryDescription.setLabel(label);
        factoryDescription.setFeatureSpecific(featureStringMap);
        return factoryDescription;
    }
}
