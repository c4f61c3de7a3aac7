/*
 * Names a data source by a class name and a map of string options, both null until set, and
 * compares instances by the pair. It implements DataSourceConfiguration, so it can stand wherever
 * that type is accepted. Nothing here loads, resolves or checks the class that is named.
 */
package com.lanrarix.addressing.configuration.model;

import com.lanrarix.addressing.configuration.DataSourceConfiguration;

import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Settings of a data source given by the class name of a DataSource on the class path, with its
 * options.
 */
public class CustomDataSource implements DataSourceConfiguration {

    private String className;

    private Map<String, String> options;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public Map<String, String> getOptions() {
        return options;
    }

    public void setOptions(Map<String, String> options) {
        this.options = options;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CustomDataSource that = (CustomDataSource) o;
        // Equal only when both the class name and the options match; the order in which options
        // were added does not matter, since Map.equals compares entries.
        return new EqualsBuilder().append(className, that.className).append(options, that.options).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37).append(className).append(options).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("className", className).append("options", options).toString();
    }
}
