/*
 * Tests the Finalist engine in several ways: loading its native library, refusing the software
 * key, and processing addresses through ProcessUtil with FinalistJNI. It also tests the mapping of
 * preferences into PBFnlSetupData, the status texts of error codes, and the 3553 form. Order(1)
 * makes the loader test run before any test that initializes the loader with NATIVE.
 */
package com.lanrarix.addressing.finalist;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanrarix.addressing.finalist.api.CandidateCase;
import com.lanrarix.addressing.finalist.api.Configuration;
import com.lanrarix.addressing.finalist.api.Constants;
import com.lanrarix.addressing.finalist.api.DefaultPreferences;
import com.lanrarix.addressing.finalist.api.Finalist;
import com.lanrarix.addressing.finalist.api.FinalistException;
import com.lanrarix.addressing.finalist.api.ValidatedResponse;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/**
 * The engine is the stand-in built in stubs/: it refuses every software key, so the program's own
 * path ends there, and the tests of what lies behind the key check call ProcessUtil directly.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class FinalistTest {

    /**
     * The native directory comes from the system property native.dir, or else from a path relative
     * to the working directory.
     */
    static final Path NATIVE = Paths.get(System.getProperty("native.dir", "../stubs/target/native"));

    /**
     * Properties are passed as alternating key/value pairs. An odd count throws
     * ArrayIndexOutOfBoundsException on the last key.
     */
    static Configuration configuration(DefaultPreferences preferences, String... properties) {
        Properties props = new Properties();
        for (int i = 0; i < properties.length; i += 2) {
            props.setProperty(properties[i], properties[i + 1]);
        }
        Configuration configuration = new Configuration();
        configuration.setPreferences(preferences);
        configuration.setProperties(props);
        return configuration;
    }

    /**
     * The scan may be null, in which case the fields already set on the Address are processed.
     */
    static ValidatedResponse process(Address address, PBFnlAddrScan scan, DefaultPreferences preferences) throws Exception {
        // This runs before every process call, so any test can run alone. The tests expect a
        // repeated initialize with the same directory to succeed.
        FinalistLoader.getInstance().initialize(NATIVE);
        return new ProcessUtil().process(new com.lanrarix.addressing.finalist.api.Address(address, scan), preferences, new FinalistJNI());
    }

    @Test
    @Order(1)
    void theEngineLoadsAndRefusesTheSoftwareKey(@TempDir Path empty) throws Exception {
        // An empty temporary directory holds no native library, so initialize is expected to
        // throw.
        assertThrows(FinalistException.class, () -> FinalistLoader.getInstance().initialize(empty));
        FinalistLoader.getInstance().initialize(NATIVE);
        // The configuration carries only SOFTWARE_KEY "ANY-KEY", and getInstance is expected to
        // reject it.
        FinalistException refused = assertThrows(FinalistException.class, () -> Finalist.getInstance(
                configuration(new DefaultPreferences(), "SOFTWARE_KEY", "ANY-KEY")));
        // The message is also passed as the failure text, so a wrong message shows up in the
        // report.
        assertTrue(refused.getMessage().contains("Software key refused"), refused.getMessage());
    }

    @Test
    void scansFreeFormLinesThenCodesTheAddress() throws Exception {
        // Four free-form lines are given: firm, street, unit, and city/state/ZIP.
        PBFnlAddrScan scan = new PBFnlAddrScan();
        scan.setInput(1, "Acme Corp");
        scan.setInput(2, "123 main street");
        scan.setInput(3, "apt 4");
        scan.setInput(4, "springfield il 62701-1234");
        DefaultPreferences preferences = new DefaultPreferences();
        // MIXED maps to PROPER in Candidate, which is why the expected values are "Springfield"
        // and "Main".
        preferences.setCasing(CandidateCase.MIXED);

        Map<String, String> fields = process(new Address(), scan, preferences).getCandidates().get(0).getFields();
        assertEquals("Acme Corp", fields.get(Constants.FIRMNAME));
        assertEquals("123", fields.get(Constants.HOUSENUMBER));
        assertEquals("Main", fields.get(Constants.STREETNAME));
        assertEquals("St", fields.get(Constants.STREETTYPE));
        assertEquals("Apt", fields.get(Constants.APARTMENTLABEL));
        assertEquals("4", fields.get(Constants.APARTMENTNUMBER));
        assertEquals("Springfield", fields.get(Constants.CITY));
        // The combined "62701-1234" splits into POSTALCODE "62701" and POSTALCODE_ADDON "1234".
        assertEquals("62701", fields.get(Constants.POSTALCODE));
        assertEquals("1234", fields.get(Constants.POSTALCODE_ADDON));
    }

    @Test
    void splitsANineOrTenCharacterZipWithoutAScan() throws Exception {
        // The nine-digit form and the hyphenated ten-digit form must give the same split.
        for (String zip : List.of("627011234", "62701-1234")) {
            Address address = new Address();
            address.cAddress1 = "123 N Main St";
            address.cCity = "Springfield";
            address.cState = "IL";
            address.cZip = zip;
            Map<String, String> fields = process(address, null, new DefaultPreferences()).getCandidates().get(0).getFields();
            assertEquals("N", fields.get(Constants.LEADINGDIRECTIONAL));
            // "MAIN" is upper case, as Candidate produces when the casing is neither LOWER nor
            // MIXED.
            assertEquals("MAIN", fields.get(Constants.STREETNAME));
            assertEquals("62701", fields.get(Constants.POSTALCODE));
            assertEquals("1234", fields.get(Constants.POSTALCODE_ADDON));
        }
    }

    @Test
    void anErrorCodeGivesSuggestionsUpToTheMaximumAndAMessageCodeFails() throws Exception {
        Address address = new Address();
        address.cAddress1 = "Main St";
        address.cZip = "62701";
        DefaultPreferences preferences = new DefaultPreferences();
        preferences.setMaxReturnedCandidates(3);
        ValidatedResponse response = process(address, null, preferences);
        // process writes the error code back into the caller's Address, so it is read here after
        // the call.
        assertEquals("4450", address.cError);
        assertEquals(3, response.getCandidates().size());
        assertEquals("0-98(E)", response.getCandidates().get(0).getFields().get(Constants.HOUSENUMBER));

        // The same Address object is reused, along with the cError left by the previous call.
        preferences.setMaxReturnedCandidates(1);
        assertEquals(1, process(address, null, preferences).getCandidates().size());

        // This builds an 87-character line: "1 " followed by five copies of the 17-character
        // phrase.
        address.cAddress1 = "1 " + "Long Street Name ".repeat(5);
        // The lambda can capture preferences because that variable is never reassigned, only
        // changed through setters.
        assertThrows(FinalistException.class, () -> process(address, null, preferences));
    }

    @Test
    void setupDataMapsThePreferences() {
        // The same preferences object is changed step by step, so each later check inherits the
        // flags set before it.
        DefaultPreferences preferences = new DefaultPreferences();
        preferences.setCassFlag(true);
        preferences.setLACSLinkIndicator(true);
        preferences.setSuiteLinkIndicator(true);
        preferences.setDPVIndicator(true);
        preferences.setDPV("SPLIT");
        PBFnlSetupData setup = new PBFnlSetupData(configuration(preferences, "SOFTWARE_KEY", "KEY", "DATA_PATH", "/data"));
        assertEquals("ON", setup.cCASSFlag);
        assertEquals("SPL", setup.cAssignDPV);
        assertEquals("KEY", setup.cSoftwareKey);
        // Paths.get is used so the expected file name uses the platform's separator.
        assertEquals(Paths.get("/data", "zip4us.dir").toString(), setup.cZip4FileName);

        preferences.setMaxReturnedCandidates(2);
        // With cassFlag still true, two returned candidates are expected to turn CASS "OFF".
        assertEquals("OFF", new PBFnlSetupData(configuration(preferences)).cCASSFlag);

        preferences.setMaxReturnedCandidates(1);
        preferences.setSuiteLinkIndicator(false);
        preferences.setDPV("FULL");
        // Here there is one candidate, suite link is off and DPV is FULL: CASS is expected "OFF"
        // and DPV "ON".
        setup = new PBFnlSetupData(configuration(preferences));
        assertEquals("OFF", setup.cCASSFlag);
        assertEquals("ON", setup.cAssignDPV);

        // Adding VMDatablock is expected to give CASS "ON", DPV "FLT" and suite link "ON".
        preferences.setVMDatablock(true);
        setup = new PBFnlSetupData(configuration(preferences));
        assertEquals("ON", setup.cCASSFlag);
        assertEquals("FLT", setup.cAssignDPV);
        assertEquals("ON", setup.cAssignSuiteLink);
    }

    @Test
    void errorCodesGetTheirStatusAndDescription() {
        Address address = new Address();
        // One map is reused across all rows, so the final empty row proves that setErrorMsg
        // overwrites the old values with "" rather than leaving them.
        Map<String, String> data = new HashMap<>();
        for (String[] expected : new String[][]{{"4301", "F", "No street name in input address"},
                {"5101", "", "Missing apt/suite number"}, {"4999", "F", ""}, {"", "", ""}}) {
            address.cError = expected[0];
            address.setErrorMsg(data);
            assertEquals(expected[1], data.get("USA.Status"));
            assertEquals(expected[2], data.get("USA.Status.Description"));
        }
    }

    @Test
    void the3553FormFormatsDatesAndCounts() {
        PBFnl3553Data data = new PBFnl3553Data();
        // MasterFile_Process_Date and Zip4_Valid_To_Date are given as month-day-year, while
        // DPVDate is year-month-day.
        data.MasterFile_Process_Date = "01312024";
        data.Zip4_Valid_To_Date = "02292024";
        data.DPVDate = "20240115";
        data.Total_records = "10";
        // Chained assignment gives all four coded totals the value "9".
        data.Zip4_Total_coded = data.Zip5Digit_Total_coded = data.CRIS_Total_coded = data.LOT_Total_coded = "9";
        data.HighRiseExact = data.HighRiseDefault = data.RuralExact = data.RuralDefault = "1";
        data.LACS = data.TotalEWS = data.TotalSuiteLink = "0";
        Map<?, ?> form = data.get3553();
        // "01" and "2024" match the first two and last four digits of MasterFile_Process_Date.
        assertEquals("01", form.get("CURRENT_MONTH"));
        assertEquals("2024", form.get("CURRENT_YEAR"));
        assertEquals("02/29/2024", form.get("ZIP4_END_DATE"));
        // With no CRRT date set, the form keeps the blank "  /  /  " mask.
        assertEquals("  /  /  ", form.get("CRRT_END_DATE"));
        // The DPV month is taken from the middle digits of "20240115".
        assertEquals("01", form.get("DPV_MONTH"));
        // The total is expected as the Integer 10, not the string "10".
        assertEquals(10, form.get("TOTAL_RECORDS_SUBMITTED"));
        assertNull(form.get("LIST_ID"));
    }
}
