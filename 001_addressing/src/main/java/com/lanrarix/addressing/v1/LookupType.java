/*
 * Names the kind of lookup that is passed to Addressing.lookup. Jackson converts any
 * implementation through the custom LookupType serializer and deserializer, and the only value it
 * exposes is a label.
 */
package com.lanrarix.addressing.v1;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.lanrarix.addressing.jackson.deserializer.LookupTypeDeserializer;
import com.lanrarix.addressing.jackson.serializer.LookupTypeSerializer;

import java.io.Serializable;

@JsonSerialize(using = LookupTypeSerializer.class)
@JsonDeserialize(using = LookupTypeDeserializer.class)
public interface LookupType extends Serializable
{
    String label();
}
