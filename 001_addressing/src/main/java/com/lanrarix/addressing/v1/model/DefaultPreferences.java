/*
 * Mutable Preferences with defaults filled at construction: one result, no extra info, US English
 * locale, epsg:4326 coordinates, a 150 meter search distance, 7 foot street and corner offsets,
 * and both fallbacks on. The copy constructor takes every value from another Preferences and
 * overwrites each default, even with nulls. Equality, hash code and string form cover the same
 * fourteen fields in the same order, so adding or removing a field means changing all three.
 */
package com.lanrarix.addressing.v1.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.lanrarix.addressing.v1.FactoryDescription;
import com.lanrarix.addressing.v1.Preferences;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Default implementation of {@link Preferences}.
 */
public class DefaultPreferences implements Preferences {
    /**
     * Boxed, so null can be set; a fresh instance asks for 1 result.
     */
    private Integer maxResults = 1;
    /**
     * The annotation binds this private field to JSON under the name returnAllInfo.
     */
    @JsonProperty("returnAllInfo")
    private Boolean returnAllInfo = false;
    /**
     * No default: stays null unless set or copied from another Preferences.
     */
    private FactoryDescription factoryDescription;
    /**
     * Starts as an empty HashMap rather than null. The setter and the copy constructor store the
     * given map itself, so later changes to that map show through here.
     */
    private Map<String, String> customPreferences = new HashMap<>();
    /**
     * Defaults to language en with country US.
     */
    private Locale clientLocale = new Locale("en", "US");
    private String clientCoordSysName = "epsg:4326";
    /**
     * The search distance defaults to 150 meters, while the two offsets below default to 7 feet.
     * The defaults therefore mix units and are not directly comparable numbers.
     */
    private Distance distance = new Distance(150d, DistanceUnit.METER);
    private Distance streetOffset = new Distance(7d, DistanceUnit.FOOT);
    private Distance cornerOffset = new Distance(7d, DistanceUnit.FOOT);
    /**
     * Binds this field to JSON under fallbackToPostal; it defaults to true.
     */
    @JsonProperty("fallbackToPostal")
    private Boolean fallbackToPostal = true;
    /**
     * Binds this field to JSON under fallbackToGeographic; it defaults to true.
     */
    @JsonProperty("fallbackToGeographic")
    private Boolean fallbackToGeographic = true;
    /**
     * Both matchMode and originXY have no default and read as null until set.
     */
    private String matchMode;
    private List<Double> originXY;
    /**
     * Starts as an empty set rather than null, so a fresh instance requests no additional fields.
     */
    private Set<String> returnOfAdditionalFields = new HashSet<>();

    public DefaultPreferences() {}

    /**
     * Stores each object the source's getters return, without copying it, so maps, sets, lists and
     * Distance values are the very ones the source handed back. A null from any getter replaces
     * the default here.
     */
    public DefaultPreferences(Preferences preferences) {
        // Only a null source is rejected, with a NullPointerException carrying this message.
        Objects.requireNonNull(preferences, "preferences must not be null");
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
    public Boolean isReturnAllInfo() { return returnAllInfo;}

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
        return cornerOffset;
    }

    @Override
    public String getMatchMode() {
        return matchMode;
    }

    @Override
    public List<Double> getOriginXY() {
        return originXY;
    }

    @Override
    public Set<String> getReturnOfAdditionalFields() {
        return returnOfAdditionalFields;
    }

    public void setOriginXY(List<Double> originXY) {
        this.originXY = originXY;
    }

    public void setMatchMode(String matchMode) {
        this.matchMode = matchMode;
    }

    public void setMaxResults(Integer maxResults) {
        this.maxResults = maxResults;
    }

    public void setReturnAllInfo(Boolean returnAllInfo) { this.returnAllInfo = returnAllInfo; }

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

    public void setCornerOffset(Distance cornerOffset) {
        this.cornerOffset = cornerOffset;
    }

    /**
     * Boxed, so this can return null if null was set or copied in.
     */
    @Override
    public Boolean isFallbackToPostal() {
        return fallbackToPostal;
    }

    public void setFallbackToPostal(Boolean fallbackToPostal) {
        this.fallbackToPostal = fallbackToPostal;
    }

    /**
     * Boxed, so this can return null if null was set or copied in.
     */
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
        // Uses a getClass comparison, not instanceof, so a subclass instance never equals a
        // DefaultPreferences even when every field matches.
        if (o == null || getClass() != o.getClass()) return false;

        DefaultPreferences that = (DefaultPreferences) o;

        // EqualsBuilder compares each non-array field with its equals method. Two separately built
        // instances are therefore equal only if Distance, FactoryDescription and the collections
        // compare equal by value.
        return new EqualsBuilder().append(maxResults, that.maxResults).append(returnAllInfo, that.returnAllInfo).append(factoryDescription, that.factoryDescription).append(customPreferences, that.customPreferences).append(clientLocale, that.clientLocale).append(clientCoordSysName, that.clientCoordSysName).append(distance, that.distance).append(streetOffset, that.streetOffset).append(cornerOffset, that.cornerOffset).append(fallbackToPostal, that.fallbackToPostal).append(fallbackToGeographic, that.fallbackToGeographic).append(matchMode, that.matchMode).append(originXY, that.originXY).append(returnOfAdditionalFields, that.returnOfAdditionalFields).isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder requires both seeds to be odd and non-zero. The appended fields must
        // stay identical to those in equals so that equal objects hash alike.
        return new HashCodeBuilder(17, 37).append(maxResults).append(returnAllInfo).append(factoryDescription).append(customPreferences).append(clientLocale).append(clientCoordSysName).append(distance).append(streetOffset).append(cornerOffset).append(fallbackToPostal).append(fallbackToGeographic).append(matchMode).append(originXY).append(returnOfAdditionalFields).toHashCode();
    }

    @Override
    public String toString() {
        // Names every field, and each value renders through its own toString.
        return new ToStringBuilder(this).append("maxResults", maxResults).append("returnAllInfo", returnAllInfo).append("factoryDescription", factoryDescription).append("customPreferences", customPreferences).append("clientLocale", clientLocale).append("clientCoordSysName", clientCoordSysName).append("distance", distance).append("streetOffset", streetOffset).append("cornerOffset", cornerOffset).append("fallbackToPostal", fallbackToPostal).append("fallbackToGeographic", fallbackToGeographic).append("matchMode", matchMode).append("originXY", originXY).append("returnOfAdditionalFields", returnOfAdditionalFields).toString();
    }
}
