/*
 * Writes a LocationType as the JSON string of its label. A null value writes nothing.
 */
package com.lanrarix.addressing.jackson.serializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.lanrarix.addressing.v1.LocationType;

import java.io.IOException;

/**
 * Jackson serializer for {@link LocationType} instances.
 */
public class LocationTypeSerializer extends JsonSerializer<LocationType> {

    @Override
    public void serialize(LocationType locationType, JsonGenerator gen, SerializerProvider serializers) throws IOException {

        if (locationType != null) {
              gen.writeString(locationType.label());
        }
    }
}
