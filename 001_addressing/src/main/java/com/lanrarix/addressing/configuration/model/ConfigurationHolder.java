/*
 * Holds the whole configuration: named Configuration entries, raw data-source entries, a remote
 * configuration, pool settings by name, and a resolved list of DataSource objects. The resolved
 * list is filled only by build(), which reads the raw dataSources entries, so build() must run
 * after setDataSources for that list to match them. equals, hashCode and toString all cover the
 * same five fields, including the resolved list.
 */
package com.lanrarix.addressing.configuration.model;

import com.lanrarix.addressing.configuration.DataSource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConfigurationHolder implements Serializable {

    private final static Logger logger = LoggerFactory.getLogger(ConfigurationHolder.class);

    private Map<String, Configuration> config;

    /**
     * Raw entries. Each one can carry spd, file or custom settings, and build() turns it into at
     * most one resolved source.
     */
    private List<DataSources> dataSources;

    private RemoteConfiguration remoteConfiguration;

    private Map<String, PoolConfiguration> instancePoolConfiguration;

    /**
     * Output of build(). It stays null until build() runs on a non-empty dataSources list or the
     * setter is called.
     */
    private List<DataSource> dataSourcesResolved;
    
    public Map<String, PoolConfiguration> getInstancePoolConfiguration() {
        return instancePoolConfiguration;
    }

    public void setInstancePoolConfiguration(Map<String, PoolConfiguration> instancePoolConfiguration) {
        this.instancePoolConfiguration = instancePoolConfiguration;
    }

    public RemoteConfiguration getRemoteConfiguration() {
        return remoteConfiguration;
    }

    public void setRemoteConfiguration(RemoteConfiguration remoteConfiguration) {
        this.remoteConfiguration = remoteConfiguration;
    }

    public Map<String, Configuration> getConfig() {
        return config;
    }

    public void setConfig(Map<String, Configuration> config) {
        this.config = config;
    }

    public List<DataSources> getDataSources() {
        return dataSources;
    }

    public void setDataSources(List<DataSources> dataSources) {
        this.dataSources = dataSources;
    }

    public List<DataSource> getDataSourcesResolved() {
        return dataSourcesResolved;
    }
    
    public void setDataSourcesResolved(List<DataSource> dataSourcesResolved) {
        this.dataSourcesResolved = dataSourcesResolved;
    }

    /**
     * Rebuilds dataSourcesResolved and returns this, so it can be chained after the setters. When
     * dataSources is null or empty, the resolved list is left as it was, not cleared.
     */
    public ConfigurationHolder build() {
        if(dataSources != null && dataSources.size() > 0 ){
             // A fresh list replaces any earlier result, so calling build() twice does not add
             // duplicate entries.
             dataSourcesResolved = new ArrayList<>();
            for(DataSources dataSource: dataSources){
                // Null entries are skipped, so the resolved list can be shorter than dataSources.
                if(dataSource != null){
                    // The order is spd, then file, then custom, and only the first non-null
                    // setting is used. For example, entries [spd+file, null, none set] give a
                    // resolved list of size one, holding a single SpdDataSource.
                    if(dataSource.getSpdDataSource() != null)
                        dataSourcesResolved.add(new com.lanrarix.addressing.configuration.datasources.SpdDataSource(dataSource.getSpdDataSource()));
                    else if(dataSource.getFileDataSource() != null)
                        dataSourcesResolved.add(new com.lanrarix.addressing.configuration.datasources.FileDataSource(dataSource.getFileDataSource()));
                    else if(dataSource.getCustomDataSource() != null)
                        dataSourcesResolved.add(new com.lanrarix.addressing.configuration.datasources.CustomDataSource(dataSource.getCustomDataSource()));
                }
            }
        }
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        ConfigurationHolder that = (ConfigurationHolder) o;

        // The derived list is compared too, so two holders with equal input differ when only one
        // of them has been built.
        return new EqualsBuilder()
                .append(config, that.config)
                .append(dataSources, that.dataSources)
                .append(remoteConfiguration, that.remoteConfiguration)
                .append(dataSourcesResolved, that.dataSourcesResolved)
                .append(instancePoolConfiguration, that.instancePoolConfiguration)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal holders get equal hash codes.
        return new HashCodeBuilder(17, 37)
                .append(config)
                .append(dataSources)
                .append(remoteConfiguration)
                .append(dataSourcesResolved)
                .append(instancePoolConfiguration)
                .toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("config", config)
                .append("dataSources", dataSources)
                .append("remoteConfiguration", remoteConfiguration)
                .append("instancePoolConfiguration", instancePoolConfiguration)
                .append("dataSourcesResolved", dataSourcesResolved)
                .toString();
    }
}
