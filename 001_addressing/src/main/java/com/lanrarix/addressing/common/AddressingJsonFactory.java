/*
 * Turns model objects into JSON strings through Jackson, and each instance owns one ObjectMapper
 * that its constructor configures. Every typed toJson overload passes that mapper to the
 * three-argument form, and any serialization failure surfaces as an AddressingException.
 */
package com.lanrarix.addressing.common;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lanrarix.addressing.v1.AddressingException;
import com.lanrarix.addressing.v1.model.ParsedAddress;
import com.lanrarix.addressing.v1.model.PredictionResult;
import com.lanrarix.addressing.v1.model.Response;
import com.lanrarix.addressing.v1.model.Result;
import com.lanrarix.addressing.v1.model.Status;

public class AddressingJsonFactory {

    private final ObjectMapper mapper = new ObjectMapper();

    private AddressingJsonFactory() {
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        // The second call replaces the first, so NON_EMPTY is the rule in effect. It leaves out
        // nulls and also empty strings, collections and maps.
        mapper.setSerializationInclusion(JsonInclude.Include.NON_EMPTY);
    }

    /**
     * Builds a new factory and mapper on each call, so callers share no mapper state.
     */
    public static AddressingJsonFactory getInstance() {
        return new AddressingJsonFactory();
    }

    public String toJson(final Object result, final ObjectMapper mapper, final boolean pretty) throws
            AddressingException {
        try {
            ObjectMapper local = null;
            // A null mapper argument falls back to this instance's mapper and its inclusion rule;
            // a supplied mapper is used with its own settings.
            if (mapper == null) {
                local = this.mapper;
            } else {
                local = mapper;
            }
            if (pretty) {
                return local.writerWithDefaultPrettyPrinter().writeValueAsString(result);
            }
            return local.writeValueAsString(result);
        } catch (JsonProcessingException e) {
            // Jackson failures are rethrown with UNKNOWN_ERROR status, keeping the original
            // message and cause.
            throw new AddressingException(Status.UNKNOWN_ERROR, e.getMessage(), e);
        }
    }

    /**
     * The typed overloads differ only in static argument type and behave exactly like the Object
     * form.
     */
    public String toJson(final Result result, boolean pretty) throws AddressingException {
        return toJson(result, mapper, pretty);
    }

    public String toJson(final PredictionResult result, final boolean pretty) throws AddressingException {
        return toJson(result, mapper, pretty);
    }

    public String toJson(final ParsedAddress result, final boolean pretty) throws AddressingException {
        return toJson(result, mapper, pretty);
    }

    public String toJson(final Object result, final boolean pretty) throws AddressingException {
        return toJson(result, mapper, pretty);
    }

    public String toJson(final Response response, final boolean pretty) throws AddressingException {
        return toJson(response, mapper, pretty);
    }

}
