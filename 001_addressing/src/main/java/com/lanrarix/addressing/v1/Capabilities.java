package com.lanrarix.addressing.v1;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.lanrarix.addressing.common.Feature;
import com.lanrarix.addressing.v1.model.CountryField;
import com.lanrarix.addressing.v1.model.DataField;
import com.lanrarix.addressing.v1.model.DefaultCapabilities;
import com.lanrarix.addressing.v1.model.FeatureDescription;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 *
 * The interface for all the current capabilities of the Addressing Api.
 *
 * **/
@JsonSubTypes({@JsonSubTypes.Type(value= DefaultCapabilities.class, name= "capabilities")})
public interface Capabilities extends Serializable
{
    /**
     * @return the feature descriptions
     */
    List<FeatureDescription> getDescriptions();

    /**
     *
     * @return the additional fields
     */
    List<DataField> getAdditionalFields();

    /**
     *
     * @return the country capabilities
     */
    Map<String, CountryField> getCountries();

    /**
     *
     * @return the factory providers
     */
    List<Map<String, String>> getProviders();

    /**
     *
     * @return available addressing features
     */
    List<Feature> getFeatures();

}
