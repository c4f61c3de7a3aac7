/*
 * Writes a Feature as the JSON string of its label. A null Feature writes nothing.
 */
package com.lanrarix.addressing.jackson.serializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.lanrarix.addressing.common.Feature;

import java.io.IOException;

/**
 * Jackson serializer for {@link Feature} instances.
 */
public class FeatureSerializer extends JsonSerializer<Feature> {

    @Override
    public void serialize(Feature feature, JsonGenerator gen, SerializerProvider serializers) throws IOException {

        if (feature != null) {
              gen.writeString(feature.label());
        }
    }
}
