/*
 * Resolves a JSON string to a LocationType by trying three lookup tables in turn: LocationTypes,
 * LocationDescriptionTypes and LocationDesignationTypes. from runs all three without returning
 * early. Each lookup that returns normally assigns type, so if a text matched in more than one
 * table, the later table's result is kept. Only when no lookup produced a value does from throw an
 * AddressingException with INVALID_REQUEST, which deserialize turns into a JsonMappingException.
 */
package com.lanrarix.addressing.jackson.deserializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.lanrarix.addressing.v1.AddressingException;
import com.lanrarix.addressing.v1.LocationType;
import com.lanrarix.addressing.v1.model.LocationDescriptionTypes;
import com.lanrarix.addressing.v1.model.LocationDesignationTypes;
import com.lanrarix.addressing.v1.model.LocationTypes;
import com.lanrarix.addressing.v1.model.Status;

import java.io.IOException;

/**
 * Jackson deserializer for {@link LocationType} instances.
 */
public class LocationTypeDeserializer extends JsonDeserializer<LocationType> {

    @Override
    public LocationType deserialize(JsonParser p, DeserializationContext ctxt) throws IOException, JsonProcessingException {

        JsonNode locationType = p.getCodec().readTree(p);
        try {
            return from(locationType.textValue());
        } catch (AddressingException e) {
            // Re-raising as a JsonMappingException attaches the parser location to the message "No
            // LocationType constant for: ...".
            throw JsonMappingException.from(p, e.getMessage());
        }
    }

    private LocationType from(String text) throws AddressingException {
        // Stays null unless some lookup returns a value, which is what the check below relies on.
        LocationType type = null;
        try {
            // A failed lookup is swallowed so the next table still gets a chance.
            type = LocationTypes.fromValue(text);
        } catch (AddressingException e) {
            //nothing to do here
        }
        try {
            type = LocationDescriptionTypes.fromValue(text);
        } catch (AddressingException e) {
            //nothing to do here
        }
        try {
            // The last table tried, so a value it returns replaces any earlier match.
            type = LocationDesignationTypes.fromValue(text);
        } catch (AddressingException e) {
            //nothing to do here
        }
        // Reached as null only when every table rejected the text, or when the text came from a
        // non-string token.
        if (type == null) {
            throw new AddressingException(Status.INVALID_REQUEST, "No LocationType constant for: " + text);
        }
        return type;
    }
}
