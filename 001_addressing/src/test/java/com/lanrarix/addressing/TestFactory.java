/*
 * An AddressFactory for tests whose addressers echo the request's address lines and tag each
 * result with the factory label, the pid and addressing.remote. Every addresser it hands out is
 * kept in created, so tests can read each one's closed flag and the preferences its last verify
 * received. A country of "FAIL_" plus a Status name turns any call that takes an address into a
 * failure with that status. The same features list serves both capabilities and features().
 */
package com.lanrarix.addressing;

import com.lanrarix.addressing.common.Feature;
import com.lanrarix.addressing.common.Features;
import com.lanrarix.addressing.configuration.AddressingConfiguration;
import com.lanrarix.addressing.v1.AddressingException;
import com.lanrarix.addressing.v1.Capabilities;
import com.lanrarix.addressing.v1.LookupType;
import com.lanrarix.addressing.v1.Preferences;
import com.lanrarix.addressing.v1.factory.AddressFactory;
import com.lanrarix.addressing.v1.factory.Addresser;
import com.lanrarix.addressing.v1.model.DefaultCapabilities;
import com.lanrarix.addressing.v1.model.FeatureDescription;
import com.lanrarix.addressing.v1.model.KeyValue;
import com.lanrarix.addressing.v1.model.ParsedAddress;
import com.lanrarix.addressing.v1.model.ParsedFieldClassification;
import com.lanrarix.addressing.v1.model.ParsedResponse;
import com.lanrarix.addressing.v1.model.PredictionResponse;
import com.lanrarix.addressing.v1.model.PredictionResult;
import com.lanrarix.addressing.v1.model.RequestAddress;
import com.lanrarix.addressing.v1.model.Response;
import com.lanrarix.addressing.v1.model.Result;
import com.lanrarix.addressing.v1.model.Status;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The caller's part in the tests: a factory whose addressers answer with their factory's label,
 * their process id and the addressing.remote property. A request whose country names a Status
 * fails with that status.
 */
public class TestFactory implements AddressFactory {

    final String label;
    final List<Feature> features;
    /**
     * The list is a CopyOnWriteArrayList, so tests can stream it without
     * ConcurrentModificationException even while an addresser is being added.
     */
    final List<TestAddresser> created = new CopyOnWriteArrayList<>();

    /** The form a data library's service loader creates. */
    public TestFactory() {
        // "data" with VERIFY only is the label that other tests deactivate or select.
        this("data", Features.VERIFY);
    }

    public TestFactory(String label, Feature... features) {
        this.label = label;
        // The list is a fixed-size view, returned for every country code.
        this.features = Arrays.asList(features);
    }

    @Override
    public String label() {
        return label;
    }

    @Override
    public int priority() {
        return 0;
    }

    @Override
    public Addresser getAddresser(AddressingConfiguration configuration) {
        // Each call creates a new addresser, so its index in created shows the order in which the
        // pool asked for it.
        TestAddresser addresser = new TestAddresser();
        created.add(addresser);
        return addresser;
    }

    /**
     * Reads the factory field of the first result; a response with no results throws.
     */
    static String factoryOf(Response response) {
        return response.getResults().get(0).getCustomFields().get("factory");
    }

    class TestAddresser implements Addresser {
        /**
         * Both fields are volatile, so a value written during a call is seen by the test's thread.
         */
        volatile boolean closed;
        volatile Preferences preferences;

        private Response answer(RequestAddress address) throws AddressingException {
            // substring(5) drops the five characters of "FAIL_", so "FAIL_REMOTE_EXCEPTION"
            // becomes Status.valueOf("REMOTE_EXCEPTION"); a name that is not a Status makes
            // valueOf throw IllegalArgumentException.
            if (address != null && address.getCountry() != null && address.getCountry().startsWith("FAIL_")) {
                throw new AddressingException(Status.valueOf(address.getCountry().substring(5)), "failed as asked");
            }
            // Every answer is a PredictionResult, which lets predict cast it back.
            PredictionResult result = new PredictionResult();
            result.setAddressLines(address == null ? null : address.getAddressLines());
            // String.valueOf turns a missing property into "null", so in-process answers carry
            // "null" and child answers carry "true".
            result.setCustomFields(Map.of("factory", label, "pid", String.valueOf(ProcessHandle.current().pid()),
                    "remote", String.valueOf(System.getProperty("addressing.remote"))));
            Response response = new Response();
            response.setResults(Collections.singletonList(result));
            return response;
        }

        @Override
        public Response verify(RequestAddress address, Preferences preferences) throws AddressingException {
            // Only verify records the preferences it received.
            this.preferences = preferences;
            return answer(address);
        }

        @Override
        public Response geocode(RequestAddress address, Preferences preferences) throws AddressingException {
            return answer(address);
        }

        @Override
        public ParsedResponse parse(RequestAddress address, Preferences preferences) throws AddressingException {
            // The answer is called only for its failure check; its result is not used.
            answer(address);
            ParsedFieldClassification classification = new ParsedFieldClassification();
            classification.setLabel("factory");
            classification.setValue(label);
            ParsedAddress parsed = new ParsedAddress();
            parsed.setClassifications(Collections.singletonList(classification));
            ParsedResponse response = new ParsedResponse();
            response.setResults(Collections.singletonList(parsed));
            return response;
        }

        @Override
        public PredictionResponse predict(RequestAddress input, Preferences preferences) throws AddressingException {
            PredictionResponse response = new PredictionResponse();
            response.setResults(Collections.singletonList((PredictionResult) answer(input).getResults().get(0)));
            return response;
        }

        @Override
        public Response lookup(LookupType type, Preferences preferences, KeyValue... pairs) throws AddressingException {
            // A null address skips the failure check and leaves the address lines null.
            return answer(null);
        }

        @Override
        public Response reverse(Double x, Double y, String crsName, Preferences preferences) throws AddressingException {
            return answer(null);
        }

        @Override
        public Capabilities capabilities() {
            FeatureDescription description = new FeatureDescription();
            // One description with this factory's features, the single country USA and the label
            // as provider.
            description.setFeatures(features);
            description.setCountries(Collections.singletonList("USA"));
            description.setProvider(label);
            DefaultCapabilities capabilities = new DefaultCapabilities();
            capabilities.setDescriptions(Collections.singletonList(description));
            return capabilities;
        }

        @Override
        public List<Feature> features(String countryCode) {
            return features;
        }

        @Override
        public void close() {
            // Only sets the flag that tests read; nothing else is released.
            closed = true;
        }
    }
}
