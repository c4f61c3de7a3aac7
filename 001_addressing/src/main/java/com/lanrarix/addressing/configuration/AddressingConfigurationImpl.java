/*
 * Answers configuration queries from a ConfigurationHolder whose config map holds one
 * Configuration per country key plus a "default" entry used as a fallback. Country properties and
 * preferences are combined with the default entry's, and data sources are read from a rebuilt
 * holder. Equality and hash code depend only on the holder.
 */
package com.lanrarix.addressing.configuration;

import com.lanrarix.addressing.configuration.model.Configuration;
import com.lanrarix.addressing.configuration.model.ConfigurationHolder;
import com.lanrarix.addressing.configuration.model.PoolConfiguration;
import com.lanrarix.addressing.configuration.model.RemoteConfiguration;
import com.lanrarix.addressing.v1.Preferences;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * AddressingConfiguration backed by a ConfigurationHolder
 */
public class AddressingConfigurationImpl implements AddressingConfiguration, Serializable {

    private ConfigurationHolder holder;

    /**
     * Leaves holder null. Every method except equals, hashCode and getConfigurationHolder
     * dereferences it, so those calls throw NullPointerException until a holder is present.
     */
    public AddressingConfigurationImpl() {
    }

    public AddressingConfigurationImpl(ConfigurationHolder holder) {
        Objects.requireNonNull(holder, "ConfigurationHolder must not be null");
        this.holder = holder;
    }

    /**
     * @return a map (key -> value) of the default configuration parameters
     */
    @Override
    public Map<String, String> getConfiguration() {
        // Returns the stored property map of the "default" entry itself, not a copy, so changes
        // made by callers reach the holder; null when there is no such entry.
        Configuration configuration = holder.getConfig().get("default");
        return configuration == null ? null : configuration.getProperties();
    }

    @Override
    public Map<String, String> getConfiguration(String country) {
        // The country's properties are copied first, so they win over defaults. For example,
        // country {a=1} and default {a=0, b=2} give {a=1, b=2}.
        Configuration configuration = holder.getConfig().get(country);
        Map<String, String> settings = new HashMap<>();
        if (configuration != null && configuration.getProperties() != null) {
            settings.putAll(configuration.getProperties());
        }
        // Default keys are added only where the country map lacks them. An unknown country
        // therefore yields a copy of the default properties.
        if (holder.getConfig().get("default") != null && holder.getConfig().get("default").getProperties() != null) {
            for (Map.Entry<String, String> entry : holder.getConfig().get("default").getProperties().entrySet()) {
                if (!settings.containsKey(entry.getKey())) {
                    settings.put(entry.getKey(), entry.getValue());
                }
            }
        }

        // This is always a new map, and it is empty when neither entry has properties.
        return settings;
    }

    /**
     * @return the preferences of the given country, overlaid on the default preferences
     */
    @Override
    public Preferences getPreferences(String country) {
        Preferences preferences = null;
        if (holder.getConfig() != null) {
            Configuration configuration = holder.getConfig().get(country);
            if (configuration != null) {
                preferences = configuration.getPreferences();
            }

            // For "default" itself there is nothing to overlay, so its own preferences are
            // returned as they are.
            if (!"default".equals(country)) {
                configuration = holder.getConfig().get("default");
                if (configuration != null) {
                    Preferences defaultPreferences = configuration.getPreferences();
                    // When defaults exist, ConfigurationFactory.copyOverlayClient receives them
                    // together with the country's preferences, which may be null. Its result
                    // replaces the country preferences.
                    if (defaultPreferences != null)
                        return ConfigurationFactory.copyOverlayClient(defaultPreferences, preferences);
                }
            }

        }
        // The result is null when the config map is null or when neither entry supplies
        // preferences.
        return preferences;
    }

    @Override
    public Preferences getPreferences() {
        return getPreferences("default");
    }

    @Override
    public List<DataSource> getDataSources() {
        List<DataSource> dataSources = new ArrayList<>();
        // The field is replaced with the built holder, so later calls here and
        // getConfigurationHolder see the rebuilt instance.
        holder= holder.build();
        if (holder.getDataSourcesResolved() != null) {
            holder.getDataSourcesResolved().forEach(x -> {
                // Null resolved sources are dropped, and the returned list is always a fresh list.
                if (x != null)
                    dataSources.add(x);
            });
        }
        return dataSources;
    }

    @Override
    public Map<String, PoolConfiguration> getInstancePoolConfiguration() {
        return holder.getInstancePoolConfiguration();
    }

    @Override
    public RemoteConfiguration getRemoteConfiguration() {
        return holder.getRemoteConfiguration();
    }

    @Override
    public ConfigurationHolder getConfigurationHolder() {
        return holder;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AddressingConfigurationImpl that = (AddressingConfigurationImpl) o;

        // Two instances are equal exactly when their holders are equal, which matches hashCode
        // below.
        return new EqualsBuilder()
                .append(holder, that.holder)
                .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(holder)
                .toHashCode();
    }
}
