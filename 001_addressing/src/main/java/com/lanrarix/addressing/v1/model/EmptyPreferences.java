/*
 * Holds one set of request preferences as a mutable bean that implements Preferences, with each of
 * its fourteen fields left null until a setter or the copying constructor fills it. The copying
 * constructor reads every value from any other Preferences through its getters, so a caller can
 * take a snapshot of another implementation and then change single values with the setters.
 * equals, hashCode and toString each walk all fourteen fields in the same order. A field added to
 * the class must also go into the copying constructor and into all three of those methods, or
 * copies and comparisons will silently miss it.
 */
package com.lanrarix.addressing.v1.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.lanrarix.addressing.v1.FactoryDescription;
import com.lanrarix.addressing.v1.Preferences;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class EmptyPreferences implements Preferences {


    /**
     * Null means no value was set, and the getters hand null back unchanged, so callers must treat
     * null as "not specified" rather than as zero or false.
     */
    private Integer maxResults = null;
    /**
     * The three Boolean fields carry explicit JSON property names because their getters use the is
     * prefix on a Boolean wrapper rather than the get prefix; the field annotation fixes the name
     * under which each value is read and written.
     */
    @JsonProperty("returnAllInfo")
    private Boolean returnAllInfo = null;
    @JsonProperty("fallbackToPostal")
    private Boolean fallbackToPostal = null;
    @JsonProperty("fallbackToGeographic")
    private Boolean fallbackToGeographic = null;
    private FactoryDescription factoryDescription = null;
    private Map<String, String> customPreferences = null;
    private Locale clientLocale = null;
    private String clientCoordSysName = null;
    private Distance distance = null;
    private Distance streetOffset = null;
    private Distance cornerOffset = null;
    private String matchMode = null;
    private List<Double> originXY = null;
    private Set<String> returnOfAdditionalFields = null;

    /**
     * Leaves every field null, giving a preferences object that specifies nothing.
     */
    public EmptyPreferences() {
    }

    /**
     * Copies all fourteen values from the given preferences; a null argument fails at once with a
     * NullPointerException carrying the message below, instead of failing later on the first
     * getter call.
     */
    public EmptyPreferences( Preferences preferences ) {
        Objects.requireNonNull(preferences, "preferences must not be null");

        // Values are assigned exactly as returned, so this instance holds whatever map, list or
        // set object the source's getter gave back; no copy is made here.
        this.maxResults = preferences.getMaxResults();
        this.returnAllInfo = preferences.isReturnAllInfo();
        this.factoryDescription = preferences.getFactoryDescription();
        this.customPreferences = preferences.getCustomPreferences();
        this.clientLocale = preferences.getClientLocale();
        this.clientCoordSysName = preferences.getClientCoordSysName();
        this.distance = preferences.getDistance();
        this.streetOffset = preferences.getStreetOffset();
        this.cornerOffset = preferences.getCornerOffset();
        this.fallbackToPostal = preferences.isFallbackToPostal();
        this.fallbackToGeographic = preferences.isFallbackToGeographic();
        this.matchMode = preferences.getMatchMode();
        this.originXY = preferences.getOriginXY();
        this.returnOfAdditionalFields = preferences.getReturnOfAdditionalFields();
    }

    @Override
    public Integer getMaxResults() {
        return maxResults;
    }

    @Override
    public Boolean isReturnAllInfo() {
        return returnAllInfo;
    }

    @Override
    public FactoryDescription getFactoryDescription() {
        return factoryDescription;
    }

    @Override
    public Map<String, String> getCustomPreferences() {
        return customPreferences;
    }

    @Override
    public Locale getClientLocale() {
        return clientLocale;
    }

    @Override
    public String getClientCoordSysName() {
        return clientCoordSysName;
    }

    @Override
    public Distance getDistance() {
        return distance;
    }

    @Override
    public Distance getStreetOffset() {
        return streetOffset;
    }

    @Override
    public Distance getCornerOffset() {
        return this.cornerOffset;
    }

    @Override
    public String getMatchMode() { return this.matchMode; }

    @Override
    public List<Double> getOriginXY() {
        return this.originXY;
    }

    @Override
    public Set<String> getReturnOfAdditionalFields() { return this.returnOfAdditionalFields; }

    /**
     * Each setter stores its argument as given, null included, with no validation or copying.
     */
    public void setOriginXY(List<Double> originXY) {
        this.originXY = originXY;
    }

    public void setMatchMode( String matchMode ) {
        this.matchMode = matchMode;
    }

    public void setMaxResults(Integer maxResults) {
        this.maxResults = maxResults;
    }

    public void setReturnAllInfo(Boolean returnAllInfo) {
        this.returnAllInfo = returnAllInfo;
    }

    public void setFactoryDescription(FactoryDescription factoryDescription) {
        this.factoryDescription = factoryDescription;
    }

    public void setCustomPreferences(Map<String, String> customPreferences) {
        this.customPreferences = customPreferences;
    }

    public void setClientLocale(Locale clientLocale) {
        this.clientLocale = clientLocale;
    }

    public void setClientCoordSysName(String clientCoordSysName) {
        this.clientCoordSysName = clientCoordSysName;
    }

    public void setDistance(Distance distance) {
        this.distance = distance;
    }

    public void setStreetOffset(Distance streetOffset) {
        this.streetOffset = streetOffset;
    }

    public void setCornerOffset(Distance cornerOffset) {this.cornerOffset = cornerOffset;}

    @Override
    public Boolean isFallbackToPostal() {
        return fallbackToPostal;
    }

    public void setFallbackToPostal(Boolean fallbackToPostal) {
        this.fallbackToPostal = fallbackToPostal;
    }

    @Override
    public Boolean isFallbackToGeographic() {
        return fallbackToGeographic;
    }

    public void setFallbackToGeographic(Boolean fallbackToGeographic) {
        this.fallbackToGeographic = fallbackToGeographic;
    }

    public void setReturnOfAdditionalFields(Set<String> returnOfAdditionalFields) {
        this.returnOfAdditionalFields = returnOfAdditionalFields;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        EmptyPreferences that = (EmptyPreferences) o;

        return new EqualsBuilder()
                .append(maxResults, that.maxResults)
                .append(returnAllInfo, that.returnAllInfo)
                .append(factoryDescription, that.factoryDescription)
                .append(customPreferences, that.customPreferences)
                .append(clientLocale, that.clientLocale)
                .append(clientCoordSysName, that.clientCoordSysName)
                .append(distance, that.distance)
                .append(streetOffset, that.streetOffset)
                .append(cornerOffset, that.cornerOffset)
                .append(fallbackToPostal, that.fallbackToPostal)
                .append(fallbackToGeographic, that.fallbackToGeographic)
                .append(matchMode, that.matchMode)
                .append(originXY, that.originXY)
                .append(returnOfAdditionalFields, that.returnOfAdditionalFields)
                .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(maxResults)
                .append(returnAllInfo)
                .append(factoryDescription)
                .append(customPreferences)
                .append(clientLocale)
                .append(clientCoordSysName)
                .append(distance)
                .append(streetOffset)
                .append(cornerOffset)
                .append(fallbackToPostal)
                .append(fallbackToGeographic)
                .append(matchMode)
                .append(originXY)
                .append( returnOfAdditionalFields)
                .toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("maxResults", maxResults)
                .append("returnAllInfo", returnAllInfo)
                .append("factoryDescription", factoryDescription)
                .append("customPreferences", customPreferences)
                .append("clientLocale", clientLocale)
                .append("clientCoordSysName", clientCoordSysName)
                .append("distance", distance)
                .append("streetOffset", streetOffset)
                .append("cornerOffset", cornerOffset)
                .append("fallbackToPostal", fallbackToPostal)
                .append("fallbackToGeographic", fallbackToGeographic)
                .append("matchMode", matchMode)
                .append("originXY", originXY)
                .append( "returnOfAdditionalFields", returnOfAdditionalFields )
                .toString();
    }
}
