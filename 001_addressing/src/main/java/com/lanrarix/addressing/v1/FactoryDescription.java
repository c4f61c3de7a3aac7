package com.lanrarix.addressing.v1;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.lanrarix.addressing.common.Feature;
import com.lanrarix.addressing.jackson.deserializer.FactoryDescriptionDeserializer;
import com.lanrarix.addressing.jackson.serializer.FactoryDescriptionSerializer;

import java.io.Serializable;
import java.util.Map;

/**
 *
 * This interface is used to describe a factory when fetching or setting up preferences.
 *
 * **/
@JsonSerialize(using = FactoryDescriptionSerializer.class)
@JsonDeserialize(using = FactoryDescriptionDeserializer.class)
public interface FactoryDescription extends Serializable
{
    /**
     *
     * @return the label of the provider
     */
    String getLabel();

    /**
     *
     * @param label
     */
    void setLabel(String label);

    /**
     *
     * @return an extension custom preferences map
     */
    Map<Feature, String> getFeatureSpecific();

    /**
     *
     * @param featureSpecific
     */
    void setFeatureSpecific(Map<Feature, String> featureSpecific);
}
