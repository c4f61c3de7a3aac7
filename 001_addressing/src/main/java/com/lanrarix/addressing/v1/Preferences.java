/*
 * Defines the read-only options passed with each Addressing call: result count, search distance
 * and offsets, fallback flags, locale, coordinate system, origin point, and extra fields to
 * return. Jackson picks the implementation from a "type" property. The name "preferences" maps to
 * EmptyPreferences, which is also the default when the property is absent.
 */
package com.lanrarix.addressing.v1;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.lanrarix.addressing.v1.model.Distance;
import com.lanrarix.addressing.v1.model.EmptyPreferences;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 *
 * This interface extends {@link Serializable}.
 *
 * **/
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type" , defaultImpl = EmptyPreferences.class)
@JsonSubTypes({@JsonSubTypes.Type(value= EmptyPreferences.class, name= "preferences")})
public interface Preferences extends Serializable
{
    Integer getMaxResults();

    Boolean isReturnAllInfo();

    FactoryDescription getFactoryDescription();

    Map<String, String> getCustomPreferences();

    Locale getClientLocale();

    String getClientCoordSysName();

    Distance getDistance();

    Distance getStreetOffset();

    Distance getCornerOffset();

    Boolean isFallbackToGeographic();

    Boolean isFallbackToPostal();

    String getMatchMode();

    List<Double> getOriginXY();

    Set<String> getReturnOfAdditionalFields();

}
