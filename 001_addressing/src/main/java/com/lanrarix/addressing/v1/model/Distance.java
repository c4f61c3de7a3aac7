/*
 * Pairs a distance number with its unit and compares instances by both, without converting between
 * units.
 */
package com.lanrarix.addressing.v1.model;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * A distance value with its unit; either part may be null.
 */
public class Distance implements Serializable {

    /**
     * A boxed Double, so an unknown value can stay null.
     */
    private Double value;
    private DistanceUnit distanceUnit;

    public Distance() {
    }

    /**
     * Stores both arguments as given, without checking or normalizing them.
     */
    public Distance(final Double value, final DistanceUnit distanceUnit) {
        this.value = value;
        this.distanceUnit = distanceUnit;
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public DistanceUnit getDistanceUnit() {
        return distanceUnit;
    }

    public void setDistanceUnit(DistanceUnit distanceUnit) {
        this.distanceUnit = distanceUnit;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Distance that = (Distance) o;
        // Values compare with Double.equals, so one length written in two different units is
        // unequal. 0.0 and -0.0 are also unequal, while two NaN values are equal.
        return new EqualsBuilder().append(value, that.value).append(distanceUnit, that.distanceUnit).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37).append(value).append(distanceUnit).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("value", value).append("distanceUnit", distanceUnit).toString();
    }
}
