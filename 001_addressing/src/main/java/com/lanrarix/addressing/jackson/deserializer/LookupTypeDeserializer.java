/*
 * Reads a JSON value and resolves its text to a LookupType through LookupTypes.fromValue. A failed
 * lookup becomes a JsonMappingException that carries the lookup's message and the parser's
 * location.
 */
package com.lanrarix.addressing.jackson.deserializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.lanrarix.addressing.v1.AddressingException;
import com.lanrarix.addressing.v1.LookupType;
import com.lanrarix.addressing.v1.model.LookupTypes;

import java.io.IOException;

/**
 * Jackson deserializer for {@link LookupType} instances.
 */
public class LookupTypeDeserializer extends JsonDeserializer<LookupType> {

    @Override
    public LookupType deserialize(JsonParser p, DeserializationContext ctxt) throws IOException, JsonProcessingException {

        JsonNode matchType = p.getCodec().readTree(p);
        try {
            // textValue is null for non-string tokens such as numbers, so that null is what the
            // lookup receives.
            return LookupTypes.fromValue(matchType.textValue());
        } catch (AddressingException e) {
            throw JsonMappingException.from(p, e.getMessage());
        }
    }
}
