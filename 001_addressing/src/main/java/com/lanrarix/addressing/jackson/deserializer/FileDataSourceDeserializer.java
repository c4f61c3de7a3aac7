/*
 * Reads a JSON string as a file path and wraps Paths.get(text) in a FileDataSource. A null parser,
 * a non-text node or an empty string all give null rather than an error.
 */
package com.lanrarix.addressing.jackson.deserializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.lanrarix.addressing.configuration.model.FileDataSource;

import java.io.IOException;
import java.nio.file.Paths;

import org.apache.commons.lang3.StringUtils;

/**
 * Jackson deserializer for {@link FileDataSource} instances.
 */
public class FileDataSourceDeserializer extends JsonDeserializer<FileDataSource> {

    @Override
    public FileDataSource deserialize(JsonParser p, DeserializationContext ctxt) throws IOException,
            JsonProcessingException {

        if (p != null) {
            JsonNode node = p.getCodec()
                    .readTree(p);
            String text = node.textValue();
            // isNotEmpty rejects both null (for example a number token) and "". Whitespace such as
            // " " passes and reaches Paths.get.
            if (StringUtils.isNotEmpty(text)) {
                // Paths.get throws InvalidPathException for text the default file system cannot
                // parse.
                return new FileDataSource(Paths.get(text));
            }
        }
        return null;
    }
}
