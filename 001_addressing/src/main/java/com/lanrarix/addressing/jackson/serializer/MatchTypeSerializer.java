/*
 * Writes a MatchType as the JSON string of its label. A null value writes nothing.
 */
package com.lanrarix.addressing.jackson.serializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.lanrarix.addressing.v1.MatchType;

import java.io.IOException;

/**
 * Jackson serializer for {@link MatchType} instances.
 */
public class MatchTypeSerializer extends JsonSerializer<MatchType> {

    @Override
    public void serialize(MatchType matchType, JsonGenerator gen, SerializerProvider serializers) throws IOException {

        if (matchType != null) {
              gen.writeString(matchType.label());
        }
    }
}
