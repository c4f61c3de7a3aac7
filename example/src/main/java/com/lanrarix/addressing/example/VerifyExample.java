/*
 * Verifies command-line address lines through a caller-supplied addresser and prints the response
 * as JSON. main builds a configuration over a new temporary resources folder and wraps the
 * arguments in a request with country USA. It then registers UpperCaseFactory with the builder and
 * calls verify on the built Addressing inside try-with-resources. UpperCaseFactory is its own
 * addresser: it advertises only the verify feature, answers verify locally and throws an
 * INVALID_REQUEST AddressingException from every other operation.
 */
package com.lanrarix.addressing.example;

import com.lanrarix.addressing.AddressingBuilder;
import com.lanrarix.addressing.common.AddressingJsonFactory;
import com.lanrarix.addressing.common.Feature;
import com.lanrarix.addressing.common.Features;
import com.lanrarix.addressing.configuration.AddressingConfiguration;
import com.lanrarix.addressing.configuration.AddressingConfigurationBuilder;
import com.lanrarix.addressing.v1.Addressing;
import com.lanrarix.addressing.v1.AddressingException;
import com.lanrarix.addressing.v1.Capabilities;
import com.lanrarix.addressing.v1.LookupType;
import com.lanrarix.addressing.v1.Preferences;
import com.lanrarix.addressing.v1.factory.AddressFactory;
import com.lanrarix.addressing.v1.factory.Addresser;
import com.lanrarix.addressing.v1.model.AddressComponents;
import com.lanrarix.addressing.v1.model.KeyValue;
import com.lanrarix.addressing.v1.model.ParsedResponse;
import com.lanrarix.addressing.v1.model.PredictionResponse;
import com.lanrarix.addressing.v1.model.RequestAddress;
import com.lanrarix.addressing.v1.model.Response;
import com.lanrarix.addressing.v1.model.Result;
import com.lanrarix.addressing.v1.model.Status;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Verifies the address lines given on the command line with a small address factory of its own
 * and prints the response as JSON.
 */
public class VerifyExample {

    public static void main(String[] args) throws Exception {
        // Files.createTempDirectory makes a new, uniquely named empty folder on each run, so runs
        // do not share a resources location.
        AddressingConfiguration configuration = new AddressingConfigurationBuilder()
                .withResources(Files.createTempDirectory("addressing-example"))
                .build();
        RequestAddress address = new RequestAddress();
        // Arrays.asList keeps the arguments in order, one line per argument; with no arguments the
        // list is empty.
        address.setAddressLines(Arrays.asList(args));
        address.setCountry("USA");
        // Try-with-resources closes the Addressing even when verify or printing throws.
        try (Addressing addressing = new AddressingBuilder().register(new UpperCaseFactory()).withConfiguration(configuration).build()) {
            // Preferences are null here; UpperCaseFactory.verify never reads its preferences
            // argument.
            Response response = addressing.verify(address, null);
            System.out.println(AddressingJsonFactory.getInstance().toJson(response, true));
        }
    }

    /**
     * The caller's part: a factory whose addresser verifies an address by trimming and upper-casing
     * its lines.
     */
    static class UpperCaseFactory implements AddressFactory, Addresser {

        public String label() { return "uppercase"; }

        public int priority() { return 1; }

        /**
         * Returning this makes the factory and its addresser one object, so the configuration is
         * ignored and closing the addresser runs the no-op close below.
         */
        public Addresser getAddresser(AddressingConfiguration configuration) { return this; }

        /**
         * The list is the same for every country code, not only the USA set in main.
         */
        public List<Feature> features(String countryCode) { return Collections.singletonList(Features.VERIFY); }

        public Response verify(RequestAddress address, Preferences preferences) {
            Result result = new Result();
            result.setScore(100);
            // Each line is trimmed, then upper-cased in the default locale, so "  12 main st "
            // becomes "12 MAIN ST"; a null line or a null line list throws NullPointerException.
            result.setAddressLines(address.getAddressLines().stream().map(l -> l.trim().toUpperCase()).collect(Collectors.toList()));
            // Map.of throws NullPointerException on a null country and otherwise gives an
            // immutable one-entry map keyed by the country component's label.
            result.setAddress(Map.of(AddressComponents.COUNTRY.getLabel(), address.getCountry()));
            Response response = new Response();
            response.setResults(Collections.singletonList(result));
            return response;
        }

        public Response geocode(RequestAddress address, Preferences preferences) throws AddressingException { throw unsupported(); }

        public ParsedResponse parse(RequestAddress address, Preferences preferences) throws AddressingException { throw unsupported(); }

        public PredictionResponse predict(RequestAddress input, Preferences preferences) throws AddressingException { throw unsupported(); }

        public Response lookup(LookupType type, Preferences preferences, KeyValue... pairs) throws AddressingException { throw unsupported(); }

        public Response reverse(Double x, Double y, String crsName, Preferences preferences) throws AddressingException { throw unsupported(); }

        public Capabilities capabilities() throws AddressingException { throw unsupported(); }

        public void close() { }

        /**
         * A new exception is built on each call, so each throw carries the stack of the operation
         * that called it.
         */
        private AddressingException unsupported() {
            return new AddressingException(Status.INVALID_REQUEST, "only verify is supported");
        }
    }
}
