/*
 * Supplies a fixed directory path as the data location, with no initialization step.
 */
package com.lanrarix.addressing.configuration.datasources;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.lanrarix.addressing.configuration.DataSource;
import com.lanrarix.addressing.configuration.DataSourceConfiguration;

import java.nio.file.Path;
import java.util.Map;

public class FileDataSource implements DataSource {

    /**
     * Jackson writes the path as its toString text rather than as a nested object.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Path path;

    /**
     * A null configuration leaves path null; a configuration of any other type than the file model
     * fails the cast.
     */
    public FileDataSource(DataSourceConfiguration configuration) {
        com.lanrarix.addressing.configuration.model.FileDataSource fileDataSource = ((com.lanrarix.addressing.configuration.model.FileDataSource) configuration);
        if (fileDataSource != null) {
            path = fileDataSource.getPath();
        }
    }

    public FileDataSource(Path path) {
        this.path = path;
    }

    public FileDataSource() {

    }

    public void setPath(Path path) {
        this.path = path;
    }

    @Override
    public void initialize(Map<String, String> options) {
        //nothing to do here
    }

    @Override
    public Path dataLocation() {
        return path;
    }
}
