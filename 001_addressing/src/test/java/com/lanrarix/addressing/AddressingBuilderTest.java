/*
 * Tests how an Addressing built from registered TestFactory instances routes each call and reports
 * its combined capabilities. The build helper registers the factories, points the configuration at
 * a temporary folder and builds. The preferences helper names a factory label and, optionally, a
 * label for one feature. Each result is traced back to its factory through factoryOf, or through a
 * value the factory wrote into the result. The second test checks that bad routing fails with
 * INVALID_REQUEST.
 */
package com.lanrarix.addressing;

import static com.lanrarix.addressing.TestFactory.factoryOf;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanrarix.addressing.common.Feature;
import com.lanrarix.addressing.common.Features;
import com.lanrarix.addressing.configuration.AddressingConfigurationBuilder;
import com.lanrarix.addressing.v1.Addressing;
import com.lanrarix.addressing.v1.AddressingException;
import com.lanrarix.addressing.v1.Capabilities;
import com.lanrarix.addressing.v1.model.DefaultPreferences;
import com.lanrarix.addressing.v1.model.FactoryDescriptionBuilder;
import com.lanrarix.addressing.v1.model.LookupTypes;
import com.lanrarix.addressing.v1.model.RequestAddress;
import com.lanrarix.addressing.v1.model.Status;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AddressingBuilderTest {

    /**
     * JUnit creates a fresh temporary folder for each test, and it serves as the configuration's
     * resource folder.
     */
    @TempDir
    Path resources;

    /**
     * The same unfilled address goes into every call, so routing depends only on the preferences
     * and the features.
     */
    private final RequestAddress address = new RequestAddress();

    private Addressing build(TestFactory... factories) throws AddressingException {
        AddressingBuilder builder = new AddressingBuilder();
        // Factories register in argument order, and the first test relies on that order when no
        // label is named.
        for (TestFactory factory : factories) {
            builder.register(factory);
        }
        return builder.withConfiguration(new AddressingConfigurationBuilder().withResources(resources).build()).build();
    }

    static DefaultPreferences preferences(String label, Feature feature, String featureLabel) {
        FactoryDescriptionBuilder description = new FactoryDescriptionBuilder().withLabel(label);
        // With a null feature only the default label is set, so the call is routed by that label
        // alone.
        if (feature != null) {
            description.withFeature(feature, featureLabel);
        }
        DefaultPreferences preferences = new DefaultPreferences();
        preferences.setFactoryDescription(description.build());
        return preferences;
    }

    @Test
    void routesEachCallToTheNamedFactoryElseToTheFirstThatListsTheFeature() throws Exception {
        TestFactory alpha = new TestFactory("alpha", Features.VERIFY, Features.GEOCODE, Features.LOOKUP);
        TestFactory beta = new TestFactory("beta", Features.VERIFY, Features.PARSE, Features.INTERACTIVE, Features.REVERSE_GEOCODE);
        try (Addressing addressing = build(alpha, beta)) {
            // With no preferences, both factories list VERIFY and alpha, registered first,
            // answers.
            assertEquals("alpha", factoryOf(addressing.verify(address, null)));
            assertEquals("beta", factoryOf(addressing.verify(address, preferences("beta", null, null))));
            // The feature-specific label beta overrides the default label alpha for verify.
            assertEquals("beta", factoryOf(addressing.verify(address, preferences("alpha", Features.VERIFY, "beta"))));
            assertEquals("alpha", factoryOf(addressing.geocode(address, null)));
            assertEquals("alpha", factoryOf(addressing.lookup(LookupTypes.PB_KEY, null)));
            // Only beta lists REVERSE_GEOCODE, so reverse reaches beta without preferences.
            assertEquals("beta", factoryOf(addressing.reverse(1d, 2d, "epsg:4326", null)));
            assertEquals("beta", addressing.predict(address, null).getResults().get(0).getCustomFields().get("factory"));
            assertEquals("beta", addressing.parse(address, null).getResults().get(0).getClassifications().get(0).getValue());

            Capabilities capabilities = addressing.capabilities();
            Set<String> features = capabilities.getFeatures().stream().map(Feature::label).collect(Collectors.toSet());
            assertEquals(Set.of("VERIFY", "GEOCODE", "LOOKUP", "PARSE", "INTERACTIVE", "REVERSE_GEOCODE"), features);
            assertEquals(2, capabilities.getProviders().size());
            // The country keys merge across both factories into the single key USA.
            assertEquals(Set.of("USA"), capabilities.getCountries().keySet());
        }
        // Closing the Addressing closed the first instance that each factory created.
        assertTrue(alpha.created.get(0).closed);
        assertTrue(beta.created.get(0).closed);
        // with no configuration there is no child JVM, so the factory runs in this one
        try (Addressing addressing = new AddressingBuilder().register(new TestFactory("gamma", Features.VERIFY)).build()) {
            assertEquals("gamma", factoryOf(addressing.verify(address, null)));
        }
    }

    @Test
    void rejectsAnUnknownLabelAndAnUnsupportedFeature() throws Exception {
        try (Addressing addressing = build(new TestFactory("alpha", Features.VERIFY))) {
            // Each call must fail with INVALID_REQUEST: an unregistered label, a named factory
            // that lacks PARSE, and parse when no registered factory lists it.
            List.<Executable>of(
                    () -> addressing.verify(address, preferences("gamma", null, null)),
                    () -> addressing.parse(address, preferences("alpha", null, null)),
                    () -> addressing.parse(address, null))
                .forEach(call -> assertEquals(Status.INVALID_REQUEST,
                        assertThrows(AddressingException.class, call::run).getStatus()));
        }
    }

    /**
     * A local runnable that may throw, so the three calls can sit in one list and reach
     * assertThrows through a method reference.
     */
    interface Executable {
        void run() throws Exception;
    }
}
