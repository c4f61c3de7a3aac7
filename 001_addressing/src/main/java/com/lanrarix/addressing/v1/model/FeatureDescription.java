/*
 * Describes one address factory in four plain fields: the features it supports, the extra data
 * fields it can return, its countries and a provider name. Each list is stored as passed, not
 * copied. The class has no equality of its own, so instances compare by identity.
 */
package com.lanrarix.addressing.v1.model;

import com.lanrarix.addressing.common.Feature;

import java.io.Serializable;
import java.util.List;

/**
 * What one address factory offers: its features, additional fields, countries and provider.
 */
public class FeatureDescription implements Serializable {
    private List<Feature> features;
    private List<DataField> additionalFields;
    /**
     * Countries here are bare strings, not CountryField objects.
     */
    private List<String> countries;
    private String provider;

    public List<Feature> getFeatures() {
        return features;
    }

    public void setFeatures(List<Feature> features) {
        this.features = features;
    }

    public List<DataField> getAdditionalFields() {
        return additionalFields;
    }

    public void setAdditionalFields(List<DataField> additionalFields) {
        this.additionalFields = additionalFields;
    }

    public List<String> getCountries() {
        return countries;
    }

    public void setCountries(List<String> countries) {
        this.countries = countries;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }
}
