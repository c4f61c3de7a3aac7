/*
 * Writes a LookupType as the JSON string of its label. A null value writes nothing.
 */
package com.lanrarix.addressing.jackson.serializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.lanrarix.addressing.v1.LookupType;

import java.io.IOException;

/**
 * Jackson serializer for {@link LookupType} instances.
 */
public class LookupTypeSerializer extends JsonSerializer<LookupType> {

    @Override
    public void serialize(LookupType matchType, JsonGenerator gen, SerializerProvider serializers) throws IOException {

        if (matchType != null) {
              gen.writeString(matchType.label());
        }
    }
}
