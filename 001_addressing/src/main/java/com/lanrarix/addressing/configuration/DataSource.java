/*
 * Jackson reads the "type" property of each configured data source and uses its value to pick one
 * of three implementations. Each implementation takes settings through initialize and reports
 * where its data lives through dataLocation. ConfigurationHolder keeps its resolved data sources
 * as a list of this type.
 */
package com.lanrarix.addressing.configuration;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.lanrarix.addressing.configuration.datasources.CustomDataSource;
import com.lanrarix.addressing.configuration.datasources.FileDataSource;
import com.lanrarix.addressing.configuration.datasources.SpdDataSource;
import com.lanrarix.addressing.v1.AddressingException;

import java.io.Serializable;
import java.nio.file.Path;
import java.util.Map;

/**
 * Represents a data source
 */

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME,include = JsonTypeInfo.As.PROPERTY, property = "type")
@JsonSubTypes({
        // Each name here is the exact "type" value expected in the configuration; with Jackson's
        // defaults, an unknown value fails deserialization.
        @JsonSubTypes.Type(value = SpdDataSource.class, name = "spdDataSource"),
        @JsonSubTypes.Type(value = FileDataSource.class, name = "fileDataSource"),
        @JsonSubTypes.Type(value = CustomDataSource.class, name = "customDataSource")
})
public interface DataSource  extends Serializable {
    // Both methods report their failures as AddressingException rather than as unchecked errors.
    void initialize(Map<String, String> properties) throws AddressingException;
    Path dataLocation() throws AddressingException;
}
