/*
 * Fluent builder that collects settings and copies them into a new RemoteConfiguration when
 * build() is called. Each with-method stores one value and returns the same builder, so calls can
 * be chained in any order. A later call for the same setting overwrites the earlier one. Settings
 * never given keep Java defaults: null for the lists, map and string, and zero for the ints.
 * build() copies every value as given, with no range or consistency checks.
 */
package com.lanrarix.addressing.configuration.model;

import java.util.List;
import java.util.Map;

public class RemoteConfigurationBuilder {
    private List<String> activateFor;
    private List<String> deactivateFor;
    private int maxActive;
    private int minIdle;
    private int maxIdle;
    private int minimumMemory;
    private int maximumMemory;
    private int port;
    private String vmargs;
    private Map<String, String> javaProperties;

    /**
     * The builder keeps the caller's list reference, not a copy.
     */
    public RemoteConfigurationBuilder withActivateFor(List<String> activateFor) {
        this.activateFor = activateFor;
        return this;
    }

    public RemoteConfigurationBuilder withDeactivateFor(List<String> deactivateFor) {
        this.deactivateFor = deactivateFor;
        return this;
    }

    public RemoteConfigurationBuilder withMaxActive(int maxActive) {
        this.maxActive = maxActive;
        return this;
    }

    public RemoteConfigurationBuilder withMinIdle(int minIdle) {
        this.minIdle = minIdle;
        return this;
    }

    public RemoteConfigurationBuilder withMaxIdle(int maxIdle) {
        this.maxIdle = maxIdle;
        return this;
    }

    public RemoteConfigurationBuilder withMinimumMemory(int minimumMemory) {
        this.minimumMemory = minimumMemory;
        return this;
    }

    public RemoteConfigurationBuilder withMaximumMemory(int maximumMemory) {
        this.maximumMemory = maximumMemory;
        return this;
    }

    public RemoteConfigurationBuilder withPort(int port) {
        this.port = port;
        return this;
    }

    public RemoteConfigurationBuilder withVmargs(String vmargs) {
        this.vmargs = vmargs;
        return this;
    }

    /**
     * Like the lists, the map reference is stored as is.
     */
    public RemoteConfigurationBuilder withJavaProperties(Map<String, String> javaProperties) {
        this.javaProperties = javaProperties;
        return this;
    }

    /**
     * Creates a new RemoteConfiguration on every call, so one builder can produce several. Each of
     * them receives the builder's own list and map references.
     */
    public RemoteConfiguration build(){
        RemoteConfiguration remoteConfiguration = new RemoteConfiguration();
        remoteConfiguration.setDeactivateFor(deactivateFor);
        remoteConfiguration.setActivateFor(activateFor);
        remoteConfiguration.setMaxActive(maxActive);
        remoteConfiguration.setJavaProperties(javaProperties);
        remoteConfiguration.setMinIdle(minIdle);
        remoteConfiguration.setMaxIdle(maxIdle);
        remoteConfiguration.setMinimumMemory(minimumMemory);
        remoteConfiguration.setMaximumMemory(maximumMemory);
        remoteConfiguration.setPort(port);
        remoteConfiguration.setVmargs(vmargs);
        return remoteConfiguration;
    }
}
