/*
 * Reads a JSON value and resolves its text to a Feature through Features.fromValue. A failed
 * lookup is rethrown as a JsonMappingException carrying the lookup's message, so Jackson reports
 * it with the parser's location.
 */
package com.lanrarix.addressing.jackson.deserializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.lanrarix.addressing.common.Feature;
import com.lanrarix.addressing.common.Features;
import com.lanrarix.addressing.v1.AddressingException;

import java.io.IOException;

/**
 * Jackson deserializer for {@link Feature} instances.
 */
public class FeatureDeserializer extends JsonDeserializer<Feature> {

    @Override
    public Feature deserialize(JsonParser p, DeserializationContext ctxt) throws IOException,
            JsonProcessingException {

        JsonNode feature = p.getCodec()
                .readTree(p);
        try {
            // textValue is null for numbers, objects and arrays, so that null is what reaches the
            // lookup.
            return Features.fromValue(feature.textValue());
        } catch (AddressingException e) {
            throw JsonMappingException.from(p, e.getMessage());
        }
    }
}
