/*
 * Holds a default factory label plus a map from Feature to a label that replaces the default for
 * that one feature, and compares descriptions by both. In the test, label alpha with VERIFY mapped
 * to beta sends verify to beta. The copy constructor turns any FactoryDescription into this
 * mutable form.
 */
package com.lanrarix.addressing.v1.model;

import com.lanrarix.addressing.common.Feature;
import com.lanrarix.addressing.v1.FactoryDescription;

import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Mutable {@link FactoryDescription}: a factory label and feature-specific factory labels.
 */
public class DefaultFactoryDescription implements FactoryDescription {

    private String label;
    private Map<Feature, String> featureSpecific;

    public DefaultFactoryDescription() {
    }

    /**
     * Copies the label and shares the feature map of the source.
     */
    public DefaultFactoryDescription(final FactoryDescription description) {
        // A null description throws NullPointerException here.
        this.label = description.getLabel();
        // The map is shared rather than copied, so a later change made through either object's map
        // shows in both; a null map stays null.
        this.featureSpecific = description.getFeatureSpecific();
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public Map<Feature, String> getFeatureSpecific() {
        return featureSpecific;
    }

    @Override
    public void setFeatureSpecific(Map<Feature, String> featureSpecific) {
        this.featureSpecific = featureSpecific;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DefaultFactoryDescription that = (DefaultFactoryDescription) o;
        // Equal only when the labels match and the feature maps hold the same entries.
        return new EqualsBuilder().append(label, that.label).append(featureSpecific, that.featureSpecific).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37).append(label).append(featureSpecific).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("label", label).append("featureSpecific", featureSpecific).toString();
    }
}
