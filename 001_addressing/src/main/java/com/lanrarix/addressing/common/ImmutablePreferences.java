/*
 * Copies every value of a Preferences into final fields when constructed, so replacing a value on
 * the source afterwards does not change what this instance reports. The getters only return those
 * fields and never throw. The factory description is rebuilt as an ImmutableFactoryDescription and
 * the custom map is wrapped read-only, while the other references are kept as given. equals,
 * hashCode and toString all walk the same fourteen fields in the same order.
 */
package com.lanrarix.addressing.common;

import com.lanrarix.addressing.v1.FactoryDescription;
import com.lanrarix.addressing.v1.Preferences;
import com.lanrarix.addressing.v1.model.Distance;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Immutable options indicating user preferences applied when obtaining results that meet the user's needs.
 * <br>
 * <p>NOTE: The Map {@link #customPreferences} is wrapped, not copied.  Changes made to the source
 *          map are still visible through this class.</p>
 *
 */
public class ImmutablePreferences implements Preferences {

    /**
     * Boxed types let a null from the source survive; the getters return it as is rather than
     * substituting a default.
     */
    private final Integer                   maxResults;
    private final Boolean                   returnAllInfo;
    /**
     * Holds an ImmutableFactoryDescription built from the source's description, or null when the
     * source had none.
     */
    private final FactoryDescription        description;
    private final Map<String, String>       customPreferences;
    private final Locale                    clientLocale;
    private final String                    clientCoordSysName;
    private final Distance                  distance;
    private final Distance                  streetOffset;
    private final Distance                  cornerOffset;
    private final String                    matchMode;
    private final Boolean                   fallbackToPostal;
    private final Boolean                   fallbackToGeographic;
    private final List<Double>              originXY;
    private final Set<String>               returnOfAdditionalFields;

    /**
     * Extracts attribute values from the provided {@link Preferences}.
     * @param preferences Never null.
     */
    public ImmutablePreferences(final Preferences preferences) {
        // Fails with a NullPointerException carrying this message before any field is read.
        Objects.requireNonNull(preferences, "preferences must not be null");
        this.maxResults = preferences.getMaxResults();
        this.returnAllInfo = preferences.isReturnAllInfo();

        // A missing description stays null rather than becoming an empty one, so
        // getFactoryDescription can return null.
        if (preferences.getFactoryDescription() != null) {
            this.description = new ImmutableFactoryDescription(preferences.getFactoryDescription());
        } else {
            this.description = null;
        }

        // A null map stays null, unlike ImmutableFactoryDescription, which substitutes an empty
        // map, so callers of getCustomPreferences must check for null.
        if (preferences.getCustomPreferences() != null) {
            this.customPreferences = Collections.unmodifiableMap(preferences.getCustomPreferences());
        } else {
            this.customPreferences = null;
        }

        this.clientLocale = preferences.getClientLocale();
        this.clientCoordSysName = preferences.getClientCoordSysName();
        this.distance = preferences.getDistance();
        this.streetOffset = preferences.getStreetOffset();
        this.cornerOffset = preferences.getCornerOffset();
        this.matchMode = preferences.getMatchMode();
        this.fallbackToPostal = preferences.isFallbackToPostal();
        this.fallbackToGeographic = preferences.isFallbackToGeographic();
        // The list and set are stored by reference with no unmodifiable wrapper, so changes made
        // to the source collections show through getOriginXY and getReturnOfAdditionalFields.
        this.originXY = preferences.getOriginXY();
        this.returnOfAdditionalFields = preferences.getReturnOfAdditionalFields();
    }

    @Override
    public Integer getMaxResults() {
        return this.maxResults;
    }

    @Override
    public Boolean isReturnAllInfo() {
        return this.returnAllInfo;
    }

    @Override
    public FactoryDescription getFactoryDescription() {
        return this.description;
    }

    @Override
    public Map<String, String> getCustomPreferences() {
        // The returned map rejects put and remove with UnsupportedOperationException, yet still
        // reflects changes made to the source map.
        return this.customPreferences;
    }

    @Override
    public Locale getClientLocale() {
        return this.clientLocale;
    }

    @Override
    public String getClientCoordSysName() {
        return this.clientCoordSysName;
    }

    @Override
    public Distance getDistance() {
        return this.distance;
    }

    @Override
    public Distance getStreetOffset() {
        return this.streetOffset;
    }

    @Override
    public Distance getCornerOffset() {
        return this.cornerOffset;
    }

    @Override
    public Boolean isFallbackToGeographic() { return this.fallbackToGeographic; }

    @Override
    public Boolean isFallbackToPostal() { return this.fallbackToPostal; }

    @Override
    public String getMatchMode() { return this.matchMode; }

    @Override
    public List<Double> getOriginXY() {
        return this.originXY;
    }

    @Override
    public Set<String> getReturnOfAdditionalFields() { return this.returnOfAdditionalFields; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a subclass, or any other
        // Preferences implementation holding the same values, is never equal to this one.
        if (o == null || getClass() != o.getClass()) return false;
        ImmutablePreferences that = (ImmutablePreferences) o;
        // Each field pair is compared with its own equals, and two nulls in the same field count
        // as equal. Two instances built from sources with every value unset therefore compare
        // equal.
        return new EqualsBuilder().append(maxResults, that.maxResults).append(returnAllInfo, that.returnAllInfo).append(description, that.description).append(customPreferences, that.customPreferences).append(clientLocale, that.clientLocale).append(clientCoordSysName, that.clientCoordSysName).append(distance, that.distance).append(streetOffset, that.streetOffset).append(cornerOffset, that.cornerOffset).append(matchMode, that.matchMode).append(fallbackToPostal, that.fallbackToPostal).append(fallbackToGeographic, that.fallbackToGeographic).append(originXY, that.originXY).append(returnOfAdditionalFields, that.returnOfAdditionalFields).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same fields in the same order as equals, so equal instances get equal hash
        // codes; 17 is the builder's seed and 37 its multiplier.
        return new HashCodeBuilder(17, 37).append(maxResults).append(returnAllInfo).append(description).append(customPreferences).append(clientLocale).append(clientCoordSysName).append(distance).append(streetOffset).append(cornerOffset).append(matchMode).append(fallbackToPostal).append(fallbackToGeographic).append(originXY).append(returnOfAdditionalFields).toHashCode();
    }

    @Override
    public String toString() {
        // Renders every field by name, nulls included, and shows the description and custom map
        // through their own toString.
        return new ToStringBuilder(this)
                .append("maxResults", maxResults)
                .append("returnAllInfo", returnAllInfo)
                .append("description", description)
                .append("customPreferences", customPreferences)
                .append("clientLocale", clientLocale)
                .append("clientCoordSysName", clientCoordSysName)
                .append("distance", distance)
                .append("streetOffset", streetOffset)
                .append("cornerOffset", cornerOffset)
                .append("matchMode", matchMode)
                .append("fallbackToPostal", fallbackToPostal)
                .append("fallbackToGeographic", fallbackToGeographic)
                .append("originXY", originXY)
                .append("returnOfAdditionalFields", returnOfAdditionalFields)
                .toString();
    }
}
