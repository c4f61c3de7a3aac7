/*
 * Merges the capabilities of several backends into one view, built once in the constructor. Only
 * each backend's feature descriptions are read: every description is kept, and its features,
 * additional fields, countries and provider name are folded into shared collections. The map keys
 * are not used, and the getters read from the merged result.
 */
package com.lanrarix.addressing;

import com.lanrarix.addressing.common.Feature;
import com.lanrarix.addressing.v1.Capabilities;
import com.lanrarix.addressing.v1.model.CountryField;
import com.lanrarix.addressing.v1.model.DataField;
import com.lanrarix.addressing.v1.model.DefaultCapabilities;
import com.lanrarix.addressing.v1.model.FeatureDescription;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class CombinedCapabilities implements Capabilities {

    /**
     * Holds the merged result, filled in full before the constructor returns.
     */
    Capabilities capabilities;

    public CombinedCapabilities(Map<String,Capabilities> capabilitiesMap) {
        Objects.requireNonNull(capabilitiesMap, "capabilitiesMap must not be null");
        DefaultCapabilities capabilities = new DefaultCapabilities();
        capabilities.setDescriptions(new ArrayList<FeatureDescription>());
        capabilities.setCountries(new HashMap<String, CountryField>());
        capabilities.setProviders(new ArrayList<Map<String,String>>());
        capabilities.setFeatures(new ArrayList<Feature>());
        capabilities.setAdditionalFields(new ArrayList<DataField>());
        capabilities.setProviders(new ArrayList<Map<String, String>>());

        // Iteration follows the given map's order; with the HashMap passed by
        // Addresser.capabilities, descriptions come out in no set order.
        for(Map.Entry<String, Capabilities> capabilitiesEntry: capabilitiesMap.entrySet()){
            final Capabilities local = capabilitiesEntry.getValue();
            // A null entry or one without descriptions adds nothing, so its features and countries
            // are not counted.
            if(local != null && local.getDescriptions() != null){
                for(FeatureDescription description: local.getDescriptions()){
                    capabilities.getDescriptions().add(description);

                    if(description.getFeatures() != null){
                        for(Feature feature: description.getFeatures()){
                            // Features are deduplicated with equals, while descriptions and
                            // additional fields are appended unchecked, so one field listed by two
                            // descriptions appears twice.
                            if(!capabilities.getFeatures().contains(feature)){
                                capabilities.getFeatures().add(feature);
                            }
                        }
                    }

                    if(description.getAdditionalFields() != null){
                        for(DataField field: description.getAdditionalFields()){
                            capabilities.getAdditionalFields().add(field);
                        }
                    }

                    if(description.getCountries() != null){
                        for(String country:description.getCountries()){
                            // Countries are keyed by the code string; a code listed by several
                            // descriptions, for example CHE from two providers, yields one
                            // CountryField carrying that code as its ISO alpha-3 code.
                            CountryField countryField = capabilities.getCountries().get(country);
                            if(countryField == null){
                                countryField = new CountryField();
                                countryField.setIsoAlpha3Code(country);
                                capabilities.getCountries().put(country, countryField);
                            }
                        }
                    }

                    if(StringUtils.isNotEmpty(description.getProvider())){
                        // Each provider becomes a one-entry map under the key name, and map
                        // equality makes two descriptions naming the same provider add one entry.
                        final Map<String,String> provider = Collections.singletonMap("name", description.getProvider());
                        if(!capabilities.getProviders().contains(provider)){
                            capabilities.getProviders().add(provider);
                        }
                    }
                }
            }
        }
        this.capabilities = capabilities;
    }

    @Override
    public List<FeatureDescription> getDescriptions() {
        return capabilities.getDescriptions();
    }

    @Override
    public List<DataField> getAdditionalFields() {
        return capabilities.getAdditionalFields();
    }

    @Override
    public Map<String, CountryField> getCountries() {
        return capabilities.getCountries();
    }

    @Override
    public List<Map<String, String>> getProviders() {
        return capabilities.getProviders();
    }

    @Override
    public List<Feature> getFeatures() {
        return capabilities.getFeatures();
    }
}
