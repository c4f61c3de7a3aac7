/*
 * Tests the JSON form of the model and of the label registries. Output is written through
 * AddressingJsonFactory and read back with a plain Jackson ObjectMapper, so the reading side
 * depends only on what the model classes carry themselves. The second test checks each registry's
 * fromValue on exact, lowercase and empty names. The third checks that Admin1Identifier finds
 * states by code or name regardless of case, with the name chosen by the given locale.
 */
package com.lanrarix.addressing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lanrarix.addressing.common.AddressingJsonFactory;
import com.lanrarix.addressing.common.Features;
import com.lanrarix.addressing.configuration.Admin1Identifier;
import com.lanrarix.addressing.v1.AddressingException;
import com.lanrarix.addressing.v1.FactoryDescription;
import com.lanrarix.addressing.v1.model.AddressMatch;
import com.lanrarix.addressing.v1.model.Distance;
import com.lanrarix.addressing.v1.model.DistanceUnit;
import com.lanrarix.addressing.v1.model.FactoryDescriptionBuilder;
import com.lanrarix.addressing.v1.model.Location;
import com.lanrarix.addressing.v1.model.LocationDescriptionTypes;
import com.lanrarix.addressing.v1.model.LocationDesignationTypes;
import com.lanrarix.addressing.v1.model.LocationExplanation;
import com.lanrarix.addressing.v1.model.LocationTypes;
import com.lanrarix.addressing.v1.model.LookupTypes;
import com.lanrarix.addressing.v1.model.MatchTypes;
import com.lanrarix.addressing.v1.model.ParsedAddress;
import com.lanrarix.addressing.v1.model.PredictionResult;
import com.lanrarix.addressing.v1.model.Response;
import com.lanrarix.addressing.v1.model.Result;
import com.lanrarix.addressing.v1.model.Status;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;

class JsonTest {

    private final AddressingJsonFactory json = AddressingJsonFactory.getInstance();
    private final ObjectMapper mapper = new ObjectMapper();

    /**
     * A result that sets each type-valued field once and has an empty custom field map.
     */
    private static Result result() {
        LocationExplanation explanation = new LocationExplanation();
        explanation.setType(LocationTypes.ADDRESS_POINT);
        explanation.setDescription(LocationDescriptionTypes.POSTAL_CODE);
        explanation.setDesignation(LocationDesignationTypes.CENTROID);
        Location location = new Location();
        location.setExplanation(explanation);
        AddressMatch match = new AddressMatch();
        match.setType(MatchTypes.STREET);
        Result result = new Result();
        result.setScore(90);
        result.setAddressLines(List.of("1 MAIN ST"));
        result.setCustomFields(Collections.emptyMap());
        result.setLocation(location);
        result.setExplanation(match);
        return result;
    }

    @Test
    void writesLabelsLeavesOutEmptyValuesAndReadsThemBack() throws Exception {
        Response response = new Response();
        response.setResults(List.of(result()));
        String text = json.toJson(response, false);
        // The empty custom fields and the unset fields are left out, each type is written as its
        // label string, and the fields follow a fixed order.
        assertEquals("{\"results\":[{\"score\":90,\"addressLines\":[\"1 MAIN ST\"],\"location\":{\"explanation\":{\"type\":\"ADDRESS_POINT\","
                + "\"description\":\"POSTAL_CODE\",\"designation\":\"CENTROID\"}},\"explanation\":{\"type\":\"STREET\"}}]}", text);
        // The second argument asks for indented output, which spans more than one line.
        assertTrue(json.toJson(result(), true).contains("\n"));

        Result read = mapper.readValue(text, Response.class).getResults().get(0);
        // Reading back yields the very same constant instances, not just equal ones.
        assertSame(LocationDescriptionTypes.POSTAL_CODE, read.getLocation().getExplanation().getDescription());
        assertSame(LocationDesignationTypes.CENTROID, read.getLocation().getExplanation().getDesignation());
        assertSame(MatchTypes.STREET, read.getExplanation().getType());

        PredictionResult prediction = new PredictionResult();
        prediction.setScore(1);
        prediction.setDistance(new Distance(2d, DistanceUnit.MILE));
        prediction.setPrediction("1 MAIN");
        String predicted = json.toJson(prediction, false);
        // startsWith is used because fields after score may follow; the prediction comes first and
        // the distance second.
        assertTrue(predicted.startsWith("{\"prediction\":\"1 MAIN\",\"distance\":{\"value\":2.0,\"distanceUnit\":\"MILE\"},\"score\":1"), predicted);
        // A ParsedAddress with no values written becomes an empty object.
        assertEquals("{}", json.toJson(new ParsedAddress(), false));

        FactoryDescription description = new FactoryDescriptionBuilder().withLabel("alpha").withFeature(Features.PARSE, "beta").build();
        String written = json.toJson(description, false);
        // Feature-specific entries are keyed by the feature's label, and reading them back gives
        // an equal description.
        assertEquals("{\"label\":\"alpha\",\"featureSpecific\":{\"PARSE\":\"beta\"}}", written);
        assertEquals(description, mapper.readValue(written, FactoryDescription.class));
        // LookupTypes and Features mixed in one list are all written as bare labels.
        assertEquals("[\"GNAF_PID\",\"VERIFY\"]", json.toJson(List.of(LookupTypes.GNAF_PID, Features.VERIFY), false));
        // Reading through the LookupType interface gives back the registered constant.
        assertSame(LookupTypes.GNAF_PID, mapper.readValue("\"GNAF_PID\"", com.lanrarix.addressing.v1.LookupType.class));

        // An unregistered label fails both readers with a mapping exception.
        assertThrows(JsonMappingException.class, () -> mapper.readValue("{\"type\":\"NOPE\"}", AddressMatch.class));
        assertThrows(JsonMappingException.class, () -> mapper.readValue("{\"type\":\"NOPE\"}", LocationExplanation.class));
    }

    @Test
    void theRegistriesRejectUnknownNamesAndGiveNullForEmptyOnes() throws Exception {
        assertSame(Features.PARSE, Features.fromValue("PARSE"));
        assertSame(LocationTypes.POI, LocationTypes.fromValue("POI"));
        assertSame(MatchTypes.NOMATCH, MatchTypes.fromValue("NOMATCH"));
        assertSame(LookupTypes.PB_KEY, LookupTypes.fromValue("PB_KEY"));
        // Lowercase "parse" is rejected by every registry with INVALID_REQUEST, so names must
        // match exactly; an empty name gives null.
        for (Registry registry : List.<Registry>of(Features::fromValue, LocationTypes::fromValue, MatchTypes::fromValue, LookupTypes::fromValue)) {
            assertEquals(Status.INVALID_REQUEST, assertThrows(AddressingException.class, () -> registry.fromValue("parse")).getStatus());
            assertNull(registry.fromValue(""));
        }
    }

    /**
     * Lets each registry's fromValue, which can throw AddressingException, be used as a method
     * reference in the loop.
     */
    interface Registry {
        Object fromValue(String value) throws AddressingException;
    }

    @Test
    void stateCodesAndNamesMatchCaseInsensitivelyWithTheLocalesNameOrTheDefault() {
        Admin1Identifier states = Admin1Identifier.getInstance();
        // Country and code match regardless of case; with a null locale the name comes back as
        // "California".
        assertEquals("California", states.fromStateCode("us", "ca", null).getLongName());
        assertEquals("CA", states.fromStateName("US", "CALIFORNIA", Locale.US).getShortName());
        // CANADA_FRENCH gives the French name and ENGLISH the English one for the same code.
        assertEquals("Québec", states.fromStateCode("CA", "qc", Locale.CANADA_FRENCH).getLongName());
        assertEquals("Quebec", states.fromStateCode("CA", "QC", Locale.ENGLISH).getLongName());
        assertEquals("Ontario", states.fromStateCode("CA", "ON", Locale.FRENCH).getLongName());
        // A lowercase country and a French name written in lowercase still resolve to NL.
        assertEquals("NL", states.fromStateName("ca", "terre-neuve-et-labrador", Locale.FRENCH).getShortName());
        // A code that belongs to another country gives null.
        assertNull(states.fromStateCode("US", "QC", null));
    }
}
