/*
 * Tests how the addressing configuration is assembled and checked. The first test lays the
 * resources YAML over the classpath and system-property layers and checks the locations derived
 * from the resources folder. The second merges the default preferences, a feature's entry and the
 * caller's preferences for one call. The third shows that the builder refuses a missing resources
 * location. The shared YAML is written into a fresh temporary folder in each test, and the system
 * properties are set just before one build and cleared right after it.
 */
package com.lanrarix.addressing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.lanrarix.addressing.common.Features;
import com.lanrarix.addressing.configuration.AddressingConfiguration;
import com.lanrarix.addressing.configuration.AddressingConfigurationBuilder;
import com.lanrarix.addressing.configuration.ConfigurationFactory;
import com.lanrarix.addressing.v1.Addressing;
import com.lanrarix.addressing.v1.AddressingException;
import com.lanrarix.addressing.v1.Preferences;
import com.lanrarix.addressing.v1.model.Distance;
import com.lanrarix.addressing.v1.model.DistanceUnit;
import com.lanrarix.addressing.v1.model.EmptyPreferences;
import com.lanrarix.addressing.v1.model.RequestAddress;
import com.lanrarix.addressing.v1.model.Status;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AddressingConfigurationTest {

    /**
     * A default entry with properties and preferences, plus a VERIFY entry that raises maxResults
     * from 5 to 3, replaces the "feature" custom preference and adds one return field.
     */
    private static final String RESOURCES_YAML = String.join("\n",
            "config:",
            "  default:",
            "    properties:",
            "      overridden: resources",
            "    preferences:",
            "      maxResults: 5",
            "      clientCoordSysName: epsg:3857",
            "      customPreferences: {default: 'yes', feature: default}",
            "  VERIFY:",
            "    preferences:",
            "      maxResults: 3",
            "      customPreferences: {feature: VERIFY}",
            "      returnOfAdditionalFields: [verify]",
            "");

    @TempDir
    Path resources;

    @Test
    void laysEachLayerOverTheOneBefore() throws Exception {
        // The builder reads the resources layer from config/addressing.yaml under the resources
        // folder, so this file must sit at exactly that path.
        Files.createDirectories(resources.resolve("config"));
        Files.writeString(resources.resolve("config").resolve("addressing.yaml"), RESOURCES_YAML);
        // Keys under addressing.config.default.properties. land in the default properties:
        // fromSystem comes through as "system", while overridden is expected as "resources", so
        // the resources file beats system properties.
        System.setProperty("addressing.config.default.properties.fromSystem", "system");
        System.setProperty("addressing.config.default.properties.overridden", "system");
        AddressingConfiguration configuration;
        // The properties are cleared in finally, so a failing build cannot leak them into later
        // tests.
        try {
            configuration = new AddressingConfigurationBuilder().withResources(resources).withRuntimeLib(resources.resolve("jars")).build();
        } finally {
            System.clearProperty("addressing.config.default.properties.fromSystem");
            System.clearProperty("addressing.config.default.properties.overridden");
        }
        Map<String, String> properties = configuration.getConfiguration();
        // No layer written here sets fromClasspath, so this value has to come through from the
        // classpath layer.
        assertEquals("classpath", properties.get("fromClasspath"));
        assertEquals("system", properties.get("fromSystem"));
        assertEquals("resources", properties.get("overridden"));
        // The native binaries location is derived as resources/bin/linux64, made absolute.
        assertEquals(resources.resolve("bin/linux64").toAbsolutePath().toString(), properties.get("nativeBinariesLocation"));
        assertEquals(resources.resolve("jars").toAbsolutePath().toString(), properties.get("runtimeLibLocation"));
        // The expected 2 matches neither maxResults in this YAML, so GEOCODE keeps a value from an
        // earlier layer that the resources file leaves alone.
        assertEquals(2, configuration.getPreferences(Features.GEOCODE.label()).getMaxResults());
        // Without withRuntimeLib, the runtime lib location falls back to resources/lib.
        assertEquals(resources.resolve("lib").toAbsolutePath().toString(),
                new AddressingConfigurationBuilder().withResources(resources).build().getConfiguration().get("runtimeLibLocation"));
    }

    @Test
    void theFeatureEntryIsLaidOverTheDefaultPreferencesAndTheCallersOverBoth() throws Exception {
        Path yaml = Files.writeString(resources.resolve("addressing.yaml"), RESOURCES_YAML);
        // fromFile reads just this one file, and the VERIFY entry's 3 wins over the default 5.
        assertEquals(3, ConfigurationFactory.fromFile(yaml).getPreferences("VERIFY").getMaxResults());

        // The factory records every addresser it creates, so the preferences that verify actually
        // received can be read afterwards.
        TestFactory factory = new TestFactory("alpha", Features.VERIFY);
        EmptyPreferences caller = new EmptyPreferences();
        caller.setCustomPreferences(Map.of("caller", "x"));
        caller.setReturnOfAdditionalFields(Set.of("caller"));
        // The distance has a null unit, so the test can check that the merge fills one in.
        caller.setDistance(new Distance(10d, null));
        try (Addressing addressing = new AddressingBuilder().register(factory)
                .withConfiguration(ConfigurationFactory.fromFile(yaml)).build()) {
            addressing.verify(new RequestAddress(), caller);
        }
        Preferences received = factory.created.get(0).preferences;
        // Traced merge: maxResults 3 comes from VERIFY; the coordinate system comes only from
        // default; the custom maps join as default {default, feature}, then VERIFY's feature, then
        // the caller's key; the return fields join the caller's and VERIFY's sets; the locale is
        // set by no layer yet comes out as en_US.
        assertEquals(3, received.getMaxResults());
        assertEquals("epsg:3857", received.getClientCoordSysName());
        assertEquals(Map.of("default", "yes", "feature", "VERIFY", "caller", "x"), received.getCustomPreferences());
        assertEquals("en_US", received.getClientLocale().toString());
        assertEquals(Set.of("caller", "verify"), received.getReturnOfAdditionalFields());
        // The caller's own set is unchanged, so the merge writes into a new object.
        assertEquals(Set.of("caller"), caller.getReturnOfAdditionalFields());
        assertEquals(DistanceUnit.METER, received.getDistance().getDistanceUnit());
        // The merged custom map is unmodifiable.
        assertThrows(UnsupportedOperationException.class, () -> received.getCustomPreferences().put("changed", "y"));
        EmptyPreferences configured = new EmptyPreferences();
        configured.setCustomPreferences(Map.of("caller", "configuration", "feature", "VERIFY"));
        // When both sides hold a key, the caller wins: "caller" stays "x" instead of
        // "configuration", and "feature" is taken from the configuration.
        assertEquals(Map.of("caller", "x", "feature", "VERIFY"), ConfigurationFactory.copyOverlayFromConfiguration(caller, configured).getCustomPreferences());

        // a configuration with no default entry
        Path verifyOnly = Files.writeString(resources.resolve("verify.yaml"), "config: {VERIFY: {preferences: {maxResults: 4}}}");
        // With no default entry, the VERIFY entry applies alone, and null caller preferences are
        // accepted.
        try (Addressing addressing = new AddressingBuilder().register(factory).withConfiguration(ConfigurationFactory.fromFile(verifyOnly)).build()) {
            addressing.verify(new RequestAddress(), null);
        }
        // Each build creates a new addresser, so the second build's addresser is at index 1.
        assertEquals(4, factory.created.get(1).preferences.getMaxResults());
    }

    @Test
    void aMissingResourcesLocationIsRejected() {
        // Having no resources location at all and naming a folder that does not exist both fail at
        // build with INVALID_CONFIGURATION.
        for (AddressingConfigurationBuilder builder : new AddressingConfigurationBuilder[]{
                new AddressingConfigurationBuilder(), new AddressingConfigurationBuilder().withResources(resources.resolve("missing"))}) {
            assertEquals(Status.INVALID_CONFIGURATION, assertThrows(AddressingException.class, builder::build).getStatus());
        }
    }
}
