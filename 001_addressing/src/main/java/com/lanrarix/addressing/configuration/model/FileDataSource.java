/*
 * Names a data source by a filesystem path and implements DataSourceConfiguration. The Jackson
 * annotations hand reading and writing to FileDataSourceSerializer and FileDataSourceDeserializer
 * rather than bean introspection, so the stored form is whatever those two classes write and read.
 * Equality, hash and string form all rest on the one path field.
 */
package com.lanrarix.addressing.configuration.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.lanrarix.addressing.configuration.DataSourceConfiguration;
import com.lanrarix.addressing.jackson.deserializer.FileDataSourceDeserializer;
import com.lanrarix.addressing.jackson.serializer.FileDataSourceSerializer;

import java.nio.file.Path;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Settings of a data source that is an existing folder; written in JSON and YAML as its path.
 */
@JsonSerialize(using = FileDataSourceSerializer.class)
@JsonDeserialize(using = FileDataSourceDeserializer.class)
public class FileDataSource implements DataSourceConfiguration {

    private Path path;

    /**
     * Leaves the path null; such an instance equals only another whose path is also null.
     */
    public FileDataSource() {
    }

    public FileDataSource(final Path path) {
        this.path = path;
    }

    public Path getPath() {
        return path;
    }

    public void setPath(Path path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Path.equals compares the paths as written without touching the disk, so a relative path
        // and an absolute path to the same folder are unequal.
        return new EqualsBuilder().append(path, ((FileDataSource) o).path).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37).append(path).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("path", path).toString();
    }
}
