/*
 * Reads a JSON object into a new DefaultFactoryDescription. The "label" text becomes the label.
 * Each field of the "featureSpecific" object becomes one map entry: the field name is resolved to
 * a Feature by create, and the field's text is the value. create turns a failed Features lookup
 * into a JsonParseException. The forEachRemaining lambda cannot throw checked exceptions, so that
 * error leaves deserialize wrapped in an unchecked RuntimeException.
 */
package com.lanrarix.addressing.jackson.deserializer;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.lanrarix.addressing.common.Feature;
import com.lanrarix.addressing.common.Features;
import com.lanrarix.addressing.v1.AddressingException;
import com.lanrarix.addressing.v1.FactoryDescription;
import com.lanrarix.addressing.v1.model.DefaultFactoryDescription;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Jackson deserializer for {@link FactoryDescription} instances.
 */
public class FactoryDescriptionDeserializer extends JsonDeserializer {

    @Override
    public Object deserialize(JsonParser p, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        FactoryDescription description = new DefaultFactoryDescription();

        // A null parser yields an empty description instead of an error.
        if (p != null) {
            JsonNode node = p.getCodec()
                    .readTree(p);

            JsonNode label = node.get("label");
            if (label != null) {
                // textValue gives null for non-text nodes, so "label": 5 sets a null label.
                description.setLabel(label.textValue());
            }

            JsonNode featureSpecific = node.get("featureSpecific");
            // A missing featureSpecific field, or one that is not an object (an array, for
            // example), leaves that part of the description untouched.
            if (featureSpecific != null && featureSpecific.isObject()) {
                ObjectNode objectNode = (ObjectNode) featureSpecific;
                Iterator<Map.Entry<String, JsonNode>> iter = objectNode.fields();

                Map<Feature, String> res = new HashMap<>();
                iter.forEachRemaining(entry -> {
                    try {
                        // A non-text value such as 3 or {} is stored as null under its Feature
                        // key.
                        res.put(create(entry.getKey(), p), entry.getValue().textValue());
                    } catch (JsonProcessingException e) {
                        throw new RuntimeException(e);
                    }
                });
                description.setFeatureSpecific(res);
            }
        }
        return description;
    }

    /**
     * Used as each field name is read, so the first unknown name stops the whole read.
     */
    public Feature create(String val, JsonParser parser) throws JsonProcessingException {
        try {
            return Features.fromValue(val);
        } catch (AddressingException e) {
            throw new JsonParseException(parser, "Invalid feature type: " + val);
        }
    }
}
