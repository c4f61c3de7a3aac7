package com.lanrarix.addressing.common;

import com.lanrarix.addressing.v1.FactoryDescription;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * An immutable implementation of the {@link FactoryDescription}.
 * <br>
 * <p>All attempts to manipulate the attributes will result in an {@link UnsupportedOperationException}</p>
 * <br>
 * <p>NOTE: The Map {@link #featureSpecific} is wrapped, not copied.  Changes made to the source
 *          map are still visible through this class.</p>
 *
 */
public class ImmutableFactoryDescription implements FactoryDescription {

    private final String                label;
    private final Map<Feature, String>  featureSpecific;

    /**
     * Copies the label and wraps the feature map; a null source map becomes an empty map, so
     * getFeatureSpecific never returns null.
     */
    public ImmutableFactoryDescription(final FactoryDescription factoryDescription) {
        Objects.requireNonNull(factoryDescription, "factory description must not be null");
        this.label = factoryDescription.getLabel();
        if (factoryDescription.getFeatureSpecific() != null) {
            this.featureSpecific = Collections.unmodifiableMap(factoryDescription.getFeatureSpecific());
        } else {
            this.featureSpecific = Collections.emptyMap();
        }
    }

    @Override
    public String getLabel() {
        return this.label;
    }

    /**
     * Both setters always throw, so values can be changed only through the source object's map.
     */
    @Override
    public void setLabel(final String name) {
        throw new UnsupportedOperationException(
                String.format("%s is immutable, so the element [%s] cannot be updated.",  getClass().getName(), "label"));
    }

    @Override
    public Map<Feature, String> getFeatureSpecific() {
        return this.featureSpecific;
    }

    @Override
    public void setFeatureSpecific(final Map<Feature, String> featureSpecific) {
        throw new UnsupportedOperationException(
                String.format("%s is immutable, so the element [%s] cannot be updated.",  getClass().getName(), "featureSpecific"));
    }

    public String toString() {
        return new ToStringBuilder(this)
                .append("label", this.label)
                .append("featureSpecific", this.featureSpecific)
                .toString();
    }
}
