/*
 * Writes a FactoryDescription as an object with "label" and "featureSpecific". The second is an
 * object keyed by each Feature's label, which is the shape FactoryDescriptionDeserializer reads
 * back. The tree is built with a private ObjectMapper and then written through the generator.
 */
package com.lanrarix.addressing.jackson.serializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.lanrarix.addressing.common.Feature;
import com.lanrarix.addressing.v1.FactoryDescription;

import java.io.IOException;
import java.util.Map;

/**
 * Jackson serializer for {@link FactoryDescription} instances.
 */
public class FactoryDescriptionSerializer extends JsonSerializer<FactoryDescription> {

    /**
     * Used only as a factory for ObjectNode instances, and never to write output.
     */
    ObjectMapper mapper = new ObjectMapper();
    @Override
    public void serialize(FactoryDescription factoryDescription, JsonGenerator gen, SerializerProvider serializers) throws IOException {

        // A null description writes nothing at all.
        if (factoryDescription != null) {

            ObjectNode subMap = null;
            // With no map, subMap stays null, and ObjectNode.set stores it as a JSON null:
            // "featureSpecific": null.
            if (factoryDescription.getFeatureSpecific() != null) {
                subMap = mapper.createObjectNode();
                for (Map.Entry<Feature, String> feature : factoryDescription.getFeatureSpecific().entrySet()) {
                    // Entries with a null key are dropped, since they have no label to use as a
                    // field name.
                    if (feature.getKey() != null) {
                        subMap.put(feature.getKey().label(),feature.getValue());
                    }
                }
            }
            ObjectNode node = mapper.createObjectNode();
            node.put("label", factoryDescription.getLabel());
            node.set("featureSpecific",subMap);
            gen.writeObject(node);
        }
    }
}
