/*
 * Carries three optional pool limits and compares instances by all three. The setters store what
 * they are given without checking it, so a null, a zero or a negative number is kept as passed.
 */
package com.lanrarix.addressing.configuration.model;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Size limits of an instance pool; null or non-positive values take the pool's defaults.
 */
public class PoolConfiguration implements Serializable {

    /**
     * Being an Integer rather than an int, an unset limit stays null instead of reading as 0.
     */
    private Integer maxActive;

    private Integer maxIdle;

    private Integer minIdle;

    public Integer getMaxActive() {
        return maxActive;
    }

    public void setMaxActive(Integer maxActive) {
        this.maxActive = maxActive;
    }

    public Integer getMaxIdle() {
        return maxIdle;
    }

    public void setMaxIdle(Integer maxIdle) {
        this.maxIdle = maxIdle;
    }

    public Integer getMinIdle() {
        return minIdle;
    }

    public void setMinIdle(Integer minIdle) {
        this.minIdle = minIdle;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PoolConfiguration that = (PoolConfiguration) o;
        // Nothing relates the limits to each other here; for example, minIdle 5 with maxIdle 2 is
        // stored and compared exactly as given.
        return new EqualsBuilder().append(maxActive, that.maxActive).append(maxIdle, that.maxIdle).append(minIdle, that.minIdle).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37).append(maxActive).append(maxIdle).append(minIdle).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("maxActive", maxActive).append("maxIdle", maxIdle).append("minIdle", minIdle).toString();
    }
}
