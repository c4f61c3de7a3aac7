/*
 * Tests GLLoader and GeoLocation. It covers the native load, the constructor's configuration
 * checks and licence failure, and the default log path. It also tests process and search on a
 * GeoLocation built without a configuration. Order(1) runs the loader and validation test before
 * the other test loads the library.
 */
package com.lanrarix.addressing.gl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.lanrarix.addressing.gl.config.Configuration;

import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/**
 * The engine is the stand-in built in stubs/: it fails every licence check, so the program's own
 * path ends there, and the tests of what lies behind the check call GeoLocation's methods directly.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class GeoLocationTest {

    /**
     * The native directory comes from native.dir, with the same default as FinalistTest.
     */
    static final Path NATIVE = Paths.get(System.getProperty("native.dir", "../stubs/target/native"));

    @Test
    @Order(1)
    void theEngineLoadsAndFailsTheLicenceCheckOnACompleteConfiguration(@TempDir Path empty) throws Exception {
        // An empty temporary directory has no library, so initialize is expected to throw
        // GeoLocationException.
        assertThrows(GeoLocationException.class, () -> GLLoader.getInstance().initialize(empty));
        GLLoader.getInstance().initialize(NATIVE);

        Configuration configuration = new Configuration();
        // A null configuration is rejected before any field is looked at.
        assertEquals("Invalid configuration must not be null", assertThrows(GeoLocationException.class, () -> new GeoLocation(null)).getMessage());
        // The fields are checked in order: licenseDirectory, knowledgeBaseDirectory, then
        // referenceDataDirectories. Each step fills one more field on the same object so that the
        // next message appears.
        assertEquals("Invalid configuration: licenseDirectory must not be empty",
                assertThrows(GeoLocationException.class, () -> new GeoLocation(configuration)).getMessage());
        configuration.setLicenseDirectory("/licence");
        assertEquals("Invalid configuration: knowledgeBaseDirectory must not be empty",
                assertThrows(GeoLocationException.class, () -> new GeoLocation(configuration)).getMessage());
        configuration.setKnowledgeBaseDirectory("/kb");
        assertEquals("Invalid configuration: referenceDataDirectories must not be empty",
                assertThrows(GeoLocationException.class, () -> new GeoLocation(configuration)).getMessage());

        configuration.setReferenceDataDirectories(new String[]{"/reference"});
        // With every required field set, the expected failure is the licence check, and its
        // message names the licence directory.
        assertEquals("Invalid configuration: OPTIMA_RETURNVALUE_LICENSEFAILURE, no valid licence found in /licence",
                assertThrows(GeoLocationException.class, () -> new GeoLocation(configuration)).getMessage());
        // With no log path set, getLogFilePath is expected to return DEFAULT_LOG_FILE, resolved in
        // java.io.tmpdir as an absolute path.
        assertEquals(Paths.get(System.getProperty("java.io.tmpdir")).resolve(GeoLocation.DEFAULT_LOG_FILE).toAbsolutePath().toString(),
                configuration.getLogFilePath());
    }

    @Test
    void processesAndSearchesAnAddressBehindTheLicenceCheck() throws Exception {
        GLLoader.getInstance().initialize(NATIVE);
        // The no-argument constructor takes no configuration and is expected to succeed, unlike
        // the checked constructor above.
        GeoLocation geoLocation = new GeoLocation();
        GLInputAddress address = new GLInputAddress();
        address.setField(GLInputField.STREET, "Unter den Linden 77");
        address.setField(GLInputField.CITY, "Berlin");
        address.setField(GLInputField.COUNTRYISO, "DEU");

        // The output is expected to echo the input's street, city and country.
        GLOutputAddress output = geoLocation.process(address, 0, 0, 0, "");
        assertEquals("Unter den Linden 77", output.getField(GLOutputField.OFTStreet));
        assertEquals("DEU", output.getField(GLOutputField.OFTCountryISO));
        assertEquals("Berlin", output.getMapOfOutput().get("City"));
        // getMapOfOutput returns an empty string, not null, for a field the input never set.
        assertEquals("", output.getMapOfOutput().get("PostCode"));

        GLOutputAddressList found = geoLocation.search(address, 5);
        // The first search result is expected to carry the input city.
        assertEquals("Berlin", found.get(0).getField(GLOutputField.OFTCity));

        // An input address with no field set is expected to make process throw, with a message
        // saying so.
        assertEquals("An error occurred while processing address, no input field is set",
                assertThrows(GeoLocationException.class, () -> geoLocation.process(new GLInputAddress(), 0, 0, 0, "")).getMessage());
    }
}
