/*
 * Holds the child JVM settings as plain fields: two label lists, three pool sizes, two memory
 * sizes, a port, one VM argument string and a map of system properties. The int fields read as 0
 * until set, while the lists, the string and the map read as null. No setter checks its input.
 * equals, hashCode and toString each walk all ten fields in the same order, so a new field must be
 * added to all three.
 */
package com.lanrarix.addressing.configuration.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Settings of the child JVM that runs remote factories: which labels run there, its pool sizes,
 * memory, registry port, VM arguments and Java system properties.
 */
public class RemoteConfiguration implements Serializable {

    /**
     * Labels whose factories are to run in the child JVM; equals tells a null list apart from an
     * empty one.
     */
    private List<String> activateFor;
    /**
     * Labels kept out of the child JVM; this class does not check whether a label appears in both
     * lists.
     */
    private List<String> deactivateFor;
    /**
     * Unlike PoolConfiguration, these sizes are ints, so an unset size reads as 0 and cannot be
     * told apart from an explicit 0.
     */
    private int maxActive;
    private int minIdle;
    private int maxIdle;
    /**
     * The memory bounds are bare numbers: no unit is recorded, and the minimum is not checked
     * against the maximum.
     */
    private int minimumMemory;
    private int maximumMemory;
    /**
     * Registry port of the child JVM; an unset port reads as 0, which this class does not reject.
     */
    private int port;
    /**
     * The VM arguments are kept as a single string that is not split.
     */
    private String vmargs;
    /**
     * System properties for the child JVM as string pairs, or null if never set.
     */
    private Map<String, String> javaProperties;

    public List<String> getActivateFor() {
        return activateFor;
    }

    public void setActivateFor(List<String> activateFor) {
        this.activateFor = activateFor;
    }

    public List<String> getDeactivateFor() {
        return deactivateFor;
    }

    public void setDeactivateFor(List<String> deactivateFor) {
        this.deactivateFor = deactivateFor;
    }

    public int getMaxActive() {
        return maxActive;
    }

    public void setMaxActive(int maxActive) {
        this.maxActive = maxActive;
    }

    public int getMinIdle() {
        return minIdle;
    }

    public void setMinIdle(int minIdle) {
        this.minIdle = minIdle;
    }

    public int getMaxIdle() {
        return maxIdle;
    }

    public void setMaxIdle(int maxIdle) {
        this.maxIdle = maxIdle;
    }

    public int getMinimumMemory() {
        return minimumMemory;
    }

    public void setMinimumMemory(int minimumMemory) {
        this.minimumMemory = minimumMemory;
    }

    public int getMaximumMemory() {
        return maximumMemory;
    }

    public void setMaximumMemory(int maximumMemory) {
        this.maximumMemory = maximumMemory;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getVmargs() {
        return vmargs;
    }

    public void setVmargs(String vmargs) {
        this.vmargs = vmargs;
    }

    public Map<String, String> getJavaProperties() {
        return javaProperties;
    }

    public void setJavaProperties(Map<String, String> javaProperties) {
        this.javaProperties = javaProperties;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RemoteConfiguration that = (RemoteConfiguration) o;
        // The int fields compare by value and the lists by List.equals, so the same labels in a
        // different order make two configurations unequal.
        return new EqualsBuilder().append(activateFor, that.activateFor).append(deactivateFor, that.deactivateFor)
                .append(maxActive, that.maxActive).append(minIdle, that.minIdle).append(maxIdle, that.maxIdle)
                .append(minimumMemory, that.minimumMemory).append(maximumMemory, that.maximumMemory)
                .append(port, that.port).append(vmargs, that.vmargs).append(javaProperties, that.javaProperties).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37).append(activateFor).append(deactivateFor).append(maxActive).append(minIdle)
                .append(maxIdle).append(minimumMemory).append(maximumMemory).append(port).append(vmargs)
                .append(javaProperties).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("activateFor", activateFor).append("deactivateFor", deactivateFor)
                .append("maxActive", maxActive).append("minIdle", minIdle).append("maxIdle", maxIdle)
                .append("minimumMemory", minimumMemory).append("maximumMemory", maximumMemory).append("port", port)
                .append("vmargs", vmargs).append("javaProperties", javaProperties).toString();
    }
}
