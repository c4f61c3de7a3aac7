/*
 * Declares a serializable location type that exposes only a label. Jackson reads and writes any
 * implementation through the custom LocationType serializer and deserializer named on the
 * interface.
 */
package com.lanrarix.addressing.v1;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.lanrarix.addressing.jackson.deserializer.LocationTypeDeserializer;
import com.lanrarix.addressing.jackson.serializer.LocationTypeSerializer;

import java.io.Serializable;

@JsonSerialize(using = LocationTypeSerializer.class)
@JsonDeserialize(using = LocationTypeDeserializer.class)
public interface LocationType extends Serializable {

    /**
     * @return the label of the location type
     */
    String label();

}
