package com.lanrarix.addressing.finalist.api;

import java.util.Properties;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Preferences and properties (data paths and keys, named by {@link Keys}) of a Finalist engine.
 * Instances key Finalist's instance map, so equal settings share one engine.
 */
public class Configuration {

    /**
     * The property names read when the engine is set up.
     */
    public enum Keys {
        /**
         * Property names are these constant names as written, for example SOFTWARE_KEY or
         * DATA_PATH.
         */
        INIT_MODE,
        DATA_PATH,
        ELOT_DATA_PATH,
        DPV_DATA_PATH,
        RDI_DATA_PATH,
        LACS_DATA_PATH,
        SUITELINK_DATA_PATH,
        DPV_SECURITY_KEY,
        LACS_SECURITY_KEY,
        SOFTWARE_KEY,
        SOFTWARE_KEY_WIN,
        SOFTWARE_KEY_HP,
        SOFTWARE_KEY_SOLARIS,
        SOFTWARE_KEY_LINUX
    }

    private Preferences preferences;

    private Properties properties;

    public Preferences getPreferences() {
        return preferences;
    }

    public void setPreferences(Preferences preferences) {
        this.preferences = preferences;
    }

    public Properties getProperties() {
        return properties;
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }

    /**
     * Equality compares both fields by value. A Configuration changed after it keys a map will no
     * longer be found under its new hash.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Configuration that = (Configuration) o;
        return new EqualsBuilder().append(preferences, that.preferences).append(properties, that.properties).isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder needs an odd, non-zero seed and multiplier, here 17 and 37.
        return new HashCodeBuilder(17, 37).append(preferences).append(properties).toHashCode();
    }
}
