package com.lanrarix.addressing.configuration;

import com.lanrarix.addressing.configuration.model.ConfigurationHolder;
import com.lanrarix.addressing.configuration.model.PoolConfiguration;
import com.lanrarix.addressing.configuration.model.RemoteConfiguration;
import com.lanrarix.addressing.v1.Preferences;

import java.util.List;
import java.util.Map;

/**
 * Read-only view of the merged addressing configuration built by AddressingConfigurationBuilder.
 */
public interface AddressingConfiguration {


    /**
     * Get the configuration map.
     *
     * @return Returns Default configuration map.
     */
    Map<String, String> getConfiguration();


    /**
     * Gets the configuration map
     *
     * @param name A name of the configuration.
     * @return Returns configuration map with the specified name.
     */
    Map<String, String> getConfiguration(final String name);

    /**
     * Get preference by name.
     *
     * @param name configuration name.
     * @return Returns preference of Default configuration that matches with the given name.
     */
    Preferences getPreferences(String name);

    /**
     * Gets the default preference.
     *
     * @return Returns preference of Default configuration map.
     */
    Preferences getPreferences();


    /**
     * Informational reference enumerating the data sources loaded into the process.
     */
    List<DataSource> getDataSources();

    /**
     * Gets the remote configuration.
     *
     * @return Returns the remote configuration bean.
     */
    RemoteConfiguration getRemoteConfiguration();


    /**
     * Pool settings keyed by addresser name, as set through withInstancePoolConfiguration; may be
     * null when none were set.
     */
    Map<String, PoolConfiguration> getInstancePoolConfiguration();


    /**
     * Gets the configurationHolder model of this configuration object
     *
     * @return Returns the configuration holder.
     */
    ConfigurationHolder getConfigurationHolder();

}
