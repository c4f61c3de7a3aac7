/*
 * Groups the data source model classes under one type so that configuration entries can be read
 * into them. The constants repeat the three subtype names.
 */
package com.lanrarix.addressing.configuration;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.lanrarix.addressing.configuration.model.CustomDataSource;
import com.lanrarix.addressing.configuration.model.FileDataSource;
import com.lanrarix.addressing.configuration.model.SpdDataSource;

import java.io.Serializable;

/**
 * Marker interface to allow all data source models to be deserializable from configuration
 */

@JsonSubTypes({
        // These names match the ones used by DataSource, but they map to the model classes.
        @JsonSubTypes.Type(value = SpdDataSource.class, name = "spdDataSource"),
        @JsonSubTypes.Type(value = FileDataSource.class, name = "fileDataSource"),
        @JsonSubTypes.Type(value = CustomDataSource.class, name = "customDataSource")
})
public interface DataSourceConfiguration extends Serializable {

    // Each constant is the same string as the matching subtype name in the annotation above.
    String FILE_DATA_SOURCE = "fileDataSource";
    String SPD_DATA_SOURCE = "spdDataSource";
    String CUSTOM_DATA_SOURCE = "customDataSource";
}
