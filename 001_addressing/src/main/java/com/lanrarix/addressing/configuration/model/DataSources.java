/*
 * Wraps one data-source entry with three optional settings: file, spd and custom.
 * ConfigurationHolder.build checks them in the order spd, file, custom and uses only the first
 * non-null one. Any setting after that one has no effect there. Equality, hash and string form are
 * built from all three fields.
 */
package com.lanrarix.addressing.configuration.model;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class DataSources implements Serializable {

    /**
     * These fields are package-private, so classes in this package can read or write them without
     * the setters.
     */
    FileDataSource fileDataSource;

    SpdDataSource spdDataSource;

    CustomDataSource customDataSource;

    public FileDataSource getFileDataSource() {
        return fileDataSource;
    }

    public void setFileDataSource(FileDataSource fileDataSource) {
        this.fileDataSource = fileDataSource;
    }

    public SpdDataSource getSpdDataSource() {
        return spdDataSource;
    }

    public void setSpdDataSource(SpdDataSource spdDataSource) {
        this.spdDataSource = spdDataSource;
    }

    public CustomDataSource getCustomDataSource() {
        return customDataSource;
    }

    public void setCustomDataSource(CustomDataSource customDataSource) {
        this.customDataSource = customDataSource;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        DataSources that = (DataSources) o;

        // Two entries are equal only when all three settings are equal, with null matching null.
        return new EqualsBuilder()
                .append(fileDataSource, that.fileDataSource)
                .append(spdDataSource, that.spdDataSource)
                .append(customDataSource, that.customDataSource)
                .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(fileDataSource)
                .append(spdDataSource)
                .append(customDataSource)
                .toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("fileDataSource", fileDataSource)
                .append("spdDataSource", spdDataSource)
                .append("customDataSource", customDataSource)
                .toString();
    }
}
