/*
 * Writes a FileDataSource as the JSON string of its absolute path. A null source or path writes
 * JSON null.
 */
package com.lanrarix.addressing.jackson.serializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.lanrarix.addressing.configuration.model.FileDataSource;

import java.io.IOException;

/**
 * Jackson serializer for {@link FileDataSource} instances.
 */
public class FileDataSourceSerializer extends JsonSerializer<FileDataSource> {

    @Override
    public void serialize(FileDataSource fileDataSource, JsonGenerator gen, SerializerProvider serializers) throws IOException {

        // Null source or path writes a JSON null.
        if (fileDataSource != null && fileDataSource.getPath() != null) {
              // toAbsolutePath resolves a relative path against the working directory, so
              // "data/in.csv" is written as a full path, and reading it back gives the absolute
              // path.
              gen.writeString(fileDataSource.getPath().toAbsolutePath().toString());
        } else {
              gen.writeNull();
        }
    }
}
