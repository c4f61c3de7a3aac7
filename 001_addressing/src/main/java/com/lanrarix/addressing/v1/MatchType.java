/*
 * Names a kind of address match, as held in AddressMatch.type. Jackson maps any implementation
 * through the custom MatchType serializer and deserializer, and only a label is exposed.
 */
package com.lanrarix.addressing.v1;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.lanrarix.addressing.jackson.deserializer.MatchTypeDeserializer;
import com.lanrarix.addressing.jackson.serializer.MatchTypeSerializer;

import java.io.Serializable;

@JsonSerialize(using = MatchTypeSerializer.class)
@JsonDeserialize(using = MatchTypeDeserializer.class)
public interface MatchType extends Serializable {

    /**
     * @return the label of the match type
     */
    String label();
}
