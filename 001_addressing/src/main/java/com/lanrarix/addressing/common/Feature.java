/*
 * Names a feature by its label. Jackson reads and writes every Feature through the serializer and
 * deserializer declared on the interface.
 */
package com.lanrarix.addressing.common;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.lanrarix.addressing.jackson.deserializer.FeatureDeserializer;
import com.lanrarix.addressing.jackson.serializer.FeatureSerializer;

import java.io.Serializable;

@JsonSerialize(using = FeatureSerializer.class)
@JsonDeserialize(using = FeatureDeserializer.class)
public interface Feature extends Serializable {
    String label();
}
