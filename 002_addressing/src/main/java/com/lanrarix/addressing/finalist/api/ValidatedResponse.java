/*
 * Builds the candidate list handed back to API callers, either from an array of engine candidates
 * cut to the preferences' candidate limit or from a single engine address. Each engine candidate's
 * fields are copied into an engine Address, which is then wrapped with the preferences in an API
 * Candidate.
 */
package com.lanrarix.addressing.finalist.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ValidatedResponse {
    List<Candidate> candidates;

    public ValidatedResponse(Preferences preferences, com.lanrarix.addressing.finalist.Candidate[] candidates) {
        Objects.requireNonNull(preferences, "preferences must not be null");
        Objects.requireNonNull(candidates, "candidate list must not be null");

        this.candidates = new ArrayList<>();
        int count = 0;
        for (com.lanrarix.addressing.finalist.Candidate c : candidates) {
            count ++;
            // count is incremented before the test. With a limit of 2 and five inputs, the first
            // two are kept and the loop stops on the third. A limit of 0 or less keeps none.
            if (count > preferences.getMaxReturnedCandidates())
                break;
            com.lanrarix.addressing.finalist.Address address = new com.lanrarix.addressing.finalist.Address();
            address.cFirm = c.firm;
            address.cUrb = c.urb;
            address.cAddress1 = c.getStreet();
            address.cRange = c.getRange();
            address.cPreDirectional = c.preDir;
            address.cStreetName = c.streetName;
            address.cStreetSuffix = c.suffix;
            address.cPostDirectional = c.postDir;
            address.cUnitDesignator = c.unit1;
            address.cUnitNumber = c.range1;
            address.cUnit2Designator = c.unit2;
            address.cUnit2Number = c.range2;
            address.cPMUnitDesignator = c.pmbUnit;
            address.cPMUnitNumber = c.pmbNumber;
            address.cCity = c.city;
            address.cState = c.state;
            address.cZip = c.zip;

            this.candidates.add(new Candidate(preferences, address));
        }
    }

    public ValidatedResponse(Preferences preferences, com.lanrarix.addressing.finalist.Address address) {
        Objects.requireNonNull(preferences, "preferences must not be null");
        Objects.requireNonNull(address, "address object must not be null");

        candidates = new ArrayList<>();
        // Always yields exactly one candidate; the candidate limit is not applied here.
        candidates.add(new Candidate(preferences, address));
    }

    public List<Candidate> getCandidates() {
        return candidates;
    }
}
