/*
 * Plain settings bean for one spd data source, typed as DataSourceConfiguration.
 * ConfigurationHolder.build passes it to the SpdDataSource constructor in the datasources package.
 * It holds a list of paths, an extractor count and an extracted path, with no checks on any of
 * them.
 */
package com.lanrarix.addressing.configuration.model;

import com.lanrarix.addressing.configuration.DataSourceConfiguration;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class SpdDataSource implements Serializable, DataSourceConfiguration {
    private List<String> spdPaths;

    /**
     * Defaults to zero when never set. No lower bound is enforced here.
     */
    private int numberOfExtractors;

    private String extractedPath;

    public List<String> getSpdPaths() {
        return spdPaths;
    }

    public void setSpdPaths(List<String> spdPaths) {
        this.spdPaths = spdPaths;
    }


    public String getExtractedPath() {
        return extractedPath;
    }

    public void setExtractedPath(String extractedPath) {
        this.extractedPath = extractedPath;
    }

    public int getNumberOfExtractors() {
        return numberOfExtractors;
    }

    public void setNumberOfExtractors(int numberOfExtractors) {
        this.numberOfExtractors = numberOfExtractors;
    }


    /**
     * The class defines no equals or hashCode of its own, so equality in DataSources on this field
     * falls back to object identity.
     */
    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("spdPaths", spdPaths)
                .append("numberOfExtractors", numberOfExtractors)
                .append("extractedPath", extractedPath)
                .toString();
    }
}
