/*
 * Mutable holder behind the Capabilities interface, which registers it as the Jackson subtype
 * named "capabilities". Each getter returns the exact collection last given to its setter, so a
 * caller holds the same object and can change it in place. Every field is null until its setter
 * runs, so readers must handle a missing list or map.
 */
package com.lanrarix.addressing.v1.model;

import com.lanrarix.addressing.common.Feature;
import com.lanrarix.addressing.v1.Capabilities;

import java.util.List;
import java.util.Map;

public class DefaultCapabilities implements Capabilities {

	List<FeatureDescription> descriptions;

    Map<String, CountryField> countries;

    /**
     * Each provider is described as its own string-to-string map rather than a typed object.
     */
    List<Map<String, String>> providers;

    List<DataField> additionalFields;

    List<Feature> features;

	@Override
	public List<FeatureDescription> getDescriptions() {
		return descriptions;
	}

    @Override
    public List<DataField> getAdditionalFields(){
        return additionalFields;
    }

    @Override
	public Map<String, CountryField> getCountries() {
		return countries;
	}

	@Override
	public List<Map<String, String>> getProviders() {
		return providers;
	}

    @Override
    public List<Feature> getFeatures() {
        return features;
    }

    public void setDescriptions(List<FeatureDescription> descriptions) {
		this.descriptions = descriptions;
	}

	/**
	 * Replaces the whole map reference, so keys are not merged with any earlier map.
	 */
	public void setCountries(Map<String, CountryField> countries) {
		this.countries = countries;

	}

	public void setProviders(List<Map<String, String>> providers) {
		this.providers = providers;
	}

    public void setAdditionalFields(List<DataField> additionalFields) {
        this.additionalFields = additionalFields;
    }

    public void setFeatures(List<Feature> features) {
        this.features = features;
    }
}
