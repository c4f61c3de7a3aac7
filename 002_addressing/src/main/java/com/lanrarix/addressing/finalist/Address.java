/*
 * Holds one address record as a flat set of public, mutable fields, which the native coding call
 * in this package reads and writes. It also has two helpers that read the record back out. Nearly
 * every field starts as an empty string or zero, so a fresh instance reads as blank rather than
 * null. setErrorMsg turns the cError code into two status entries in a map supplied by the caller.
 * dumpString prints a fixed subset of the fields to standard output for inspection.
 */
package com.lanrarix.addressing.finalist;

import java.io.Serializable;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The class relies on default serialization, and its instance state is only String, short and int
 * fields. The static LOGGER is therefore not part of what gets serialized.
 */
public class Address implements Serializable {
    private static final Logger LOGGER = LoggerFactory.getLogger(Address.class);

    /**
     * Every String field below starts as "", except VMDataBlock. So setErrorMsg and dumpString see
     * empty text rather than null unless something assigns null.
     */
    public String   cFirm              = "";
    public String   cUrb               = "";
    public String   cAddress1          = "";
    public String   cAddress2          = "";
    public String   cUnit1             = "";
    public String   cUnit2             = "";
    public String   cCity              = "";
    public String   cState             = "";
    public String   cZip               = "";
    public String   cZip4              = "";
    public String   cCrRte             = "";
    public String   cPMBUnit           = "";
    public String   cInputAddressType  = "";
    public String   cRange             = "";
    public String   cPreDirectional    = "";
    public String   cStreetName        = "";
    public String   cPostDirectional   = "";
    public String   cStreetSuffix      = "";
    public String   cUnitDesignator    = "";
    public String   cUnitNumber        = "";
    public String   cUnit2Designator   = "";
    public String   cUnit2Number       = "";
    public String   cPMUnitDesignator  = "";
    public String   cPMUnitNumber      = "";
    public String   cAlternateStreet   = "";
    public String   cAlternateStreetType = "";
    public String   cAltRange          = "";
    public String   cAltPreDir         = "";
    public String   cAltStreetName     = "";
    public String   cAltPostDir        = "";
    public String   cAltSuffix         = "";
    /**
     * cFullCityName, cAbbrCityName, cNonMailingCityName and cPreferredCityName are separate from
     * cCity, and none of them is read by setErrorMsg or dumpString.
     */
    public String   cFullCityName      = "";
    public String   cAbbrCityName      = "";
    public String   cNonMailingCityName = "";
    public String   cPreferredCityName = "";
    public String   cPreferredState    = "";
    public String   cStreetType        = "";
    public String   cDelPoint          = "";
    public String   cFIPSCode          = "";
    public String   cCountyName        = "";
    public String   cAdvanceBarcode    = "";
    public String   cFiveDigitBarcode  = "";
    public String   cLOTCode           = "";
    public String   cPreciselyIDFound  = "";
    public String   cPreciselyID       = "";
    public String   cMatchLevel        = "";
    public String   cDefaultMatch      = "";
    public String   cLACS              = "";
    public String   cLACSRtnCode       = "";
    public String   cAutoCR            = "";
    public String   cRDI               = "";
    public String   cFiveDigitScheme   = "";
    public String   cCongressionalDist = "";
    public String   cDPVFlags          = "";
    public String   cDPVFootnote       = "";
    public String   cSeasonalFlags     = "";
    public String   cError             = "";
    public String   cProcessDate       = "";
    public String   cDPVNoStatFound    = "";
    public String   cUserKey           = "";
    public String   cSteLnkMatchCode   = "";
    public String   cSteLnkFidelityCode = "";
    public String   cSteLnkRtnCode     = "";
    public String   cDPVDNAFound       = "";
    public String   cExtra             = "";
    /**
     * The two short fields here, and the short and int fields further down, start at 0 instead of
     * an empty string.
     */
    public short    sSeedViolationEnc  = 0;
    public short    sDPVKeyNCOA        = 0;
    public String   cDPVVacantFound    = "";
    public String   cDPVZip4           = "";
    public String   cDPVPBSAFound      = "";
    public String   cPOBoxZone         = "";
    public String   cZipValid          = "";
    public String   cAddressUnchanged  = "";
    public String   cDualAddressInd    = "";
    public String   cNonDeliverableInd = "";
    public String   cZipMove           = "";
    public String   cExceptionsInd     = "";
    public String   sAddrMatchLevel    = "";
    public String   cRangeMatchInd     = "";
    public String   cReturnLevel       = "";
    public String   cAddressLoc        = "";
    public String   cUnitLoc           = "";
    public String   cFirmLoc           = "";
    public String   cPMLoc             = "";
    public String   cAddressType       = "";
    public String   cAdsStreetType     = "";
    public String   cLookupType        = "";
    public String   cFailureType       = "";
    public String   cCityType          = "";
    public String   cZipType           = "";
    public String   cAdsFirm           = "";
    public String   cAdsRange          = "";
    public String   cAdsPreDir         = "";
    public String   cAdsStreetName     = "";
    public String   cAdsSuffix         = "";
    public String   cAdsPostDir        = "";
    public String   cAdsUnit1Designator = "";
    public String   cAdsUnit1Range     = "";
    public String   cAdsUnit2Designator = "";
    public String   cAdsUnit2Range     = "";
    public String   cAdsPMBDesignator  = "";
    public String   cAdsPMBRange       = "";
    public String   cAdsCity           = "";
    public String   cAdsState          = "";
    public String   cAdsZip            = "";
    public String   cAdsZip4           = "";
    public String   cAdsDPBC           = "";
    public String   cAdsCarrier        = "";
    public String   cAdsLOT            = "";
    public String   cAdsLACS           = "";
    public String   cAdsUrb            = "";
    public String   cAdsChars30Flag    = "";
    public String   cAdsAliasInputInd  = "";
    public String   cAddressLine1      = "";
    public String   cAddressLine2      = "";
    public String   cAddressLine3      = "";
    public String   cAddressLine4      = "";
    public String   cAddressLine5      = "";
    /**
     * sErrorNum and lPCL74Error are numeric, so they default to 0. setErrorMsg ignores them and
     * works only from the string cError.
     */
    public short    sErrorNum          = 0;
    public int      lPCL74Error        = 0;
    public String   cMessageLevel      = "";
    public String   cMessageCode       = "";
    public String   pFileName          = "";
    public String   cOrigZip           = "";
    public String   cOrigZip4          = "";
    public String   cOrigCrRte         = "";
    public String   cOrigState         = "";
    public String   cOrigCity          = "";
    public String   cRtnFirm           = "";
    /**
     * The nine fields ending in _Lacs and the nine ending in _dpv form parallel groups with the
     * same parts: pre-directional, street name, suffix, post-directional, prime range, unit
     * designator, unit number, matched ZIP and plus-4. Each group is followed by its own seed-hit
     * field.
     */
    public String   cStreetPreDir_Lacs = "";
    public String   cStreetName_Lacs   = "";
    public String   cStreetSfx_Lacs    = "";
    public String   cStreetPostDir_Lacs = "";
    public String   cPrimeRange_Lacs   = "";
    public String   cUnitDesignator_Lacs = "";
    public String   cUnitNumber_Lacs   = "";
    public String   cMatchedZipCode_Lacs = "";
    public String   cMatchedPlus4_Lacs = "";
    public String   LACSSeedHit        = "";
    public String   cStreetPreDir_dpv  = "";
    public String   cStreetName_dpv    = "";
    public String   cStreetSfx_dpv     = "";
    public String   cStreetPostDir_dpv = "";
    public String   cPrimeRange_dpv    = "";
    public String   cUnitDesignator_dpv = "";
    public String   cUnitNumber_dpv    = "";
    public String   cMatchedZipCode_dpv = "";
    public String   cMatchedPlus4_dpv  = "";
    public String   DPVSeedHit         = "";
    public String   cPreLACSAddress    = "";
    public String   cDPVNSLFound       = "";
    public String   cDPVTHRWBKFound    = "";
    public String   cConfidence        = "";
    public int      iProcessReturnCode = 0;
    /**
     * VMDataBlock has no initializer, so unlike the other String fields it stays null until
     * assigned. dumpString does not print it.
     */
    public String   VMDataBlock;

    /**
     * Writes the outcome for cError into the "USA.Status" and "USA.Status.Description" keys of the
     * given map. The map must be non-null and must accept put. Both keys are reset to "" first, so
     * values left from an earlier record never survive the call.
     */
    public void    setErrorMsg(Map<String, String> data) {
        data.put("USA.Status", "");
        data.put("USA.Status.Description", "");
        // A null or empty cError leaves both entries empty. The length check also keeps the
        // substring(0, 1) calls below from throwing on an empty string.
        if ((cError == null)  ||  (cError.length() == 0))
            return;
        else if (cError.substring(0, 1).equals("5")) {
            // Matching is exact on the whole string. A 5-prefixed code that is not listed here, or
            // a listed code with extra characters such as trailing padding, keeps an empty
            // description.
            if (cError.equals("5101"))
                data.put("USA.Status.Description", "Missing apt/suite number");
            else if (cError.equals("5102"))
                data.put("USA.Status.Description", "Apt/suite number is invalid");
            else if (cError.equals("5103"))
                data.put("USA.Status.Description", "Input firm name is missing or invalid");
            else if (cError.equals("5104"))
                data.put("USA.Status.Description", "Multiple firms returned for address");
            else if (cError.equals("5105"))
                data.put("USA.Status.Description", "Box number is invalid or unavailable");
            else if (cError.equals("5106"))
                data.put("USA.Status.Description", "Apt/suite number is unavailable");
        }
        else if (cError.substring(0, 1).equals("4")) {
            // Codes starting with "4" set the status to "F" before any description is chosen. An
            // unlisted 4-code therefore still yields "F" with an empty description. For example,
            // "4301" gives "F" and "No street name in input address", while "4999" gives "F" and
            // "".
            data.put("USA.Status", "F");
            // Only the codes listed in this chain get text. The description is the single message
            // for that exact code, so "4600" and "4601" produce different descriptions even though
            // both mark the address undeliverable.
            if (cError.equals("4101"))
                data.put("USA.Status.Description", "No city, state, and ZIP code in address");
            else if (cError.equals("4102"))
                data.put("USA.Status.Description", "No ZIP code and no city name in address");
            else if (cError.equals("4103"))
                data.put("USA.Status.Description", "No ZIP code and no state name in address");
            else if (cError.equals("4104"))
                data.put("USA.Status.Description", "Cannot Match into Unique ZIP");
            else if (cError.equals("4211"))
                data.put("USA.Status.Description", "Invalid ZIP code and no city name in address");
            else if (cError.equals("4212"))
                data.put("USA.Status.Description", "No ZIP code and invalid city name in address");
            else if (cError.equals("4213"))
                data.put("USA.Status.Description", "Invalid ZIP code and invalid city name in address");
            else if (cError.equals("4300"))
                data.put("USA.Status.Description", "ZIP code not in Finalist database");
            else if (cError.equals("4301"))
                data.put("USA.Status.Description", "No street name in input address");
            else if (cError.equals("4399"))
                data.put("USA.Status.Description", "Blank address record");
            else if (cError.equals("4411"))
                data.put("USA.Status.Description", "No primary street name found in Finalist database");
            else if (cError.equals("4412"))
                data.put("USA.Status.Description", "Unable to rank primary street name with certainty. Suggestions may be available");
            else if (cError.equals("4421"))
                data.put("USA.Status.Description", "Invalid range or house number");
            else if (cError.equals("4422"))
                data.put("USA.Status.Description", "Incorrect or missing directional");
            else if (cError.equals("4423"))
                data.put("USA.Status.Description", "Incorrect or missing suffix");
            else if (cError.equals("4425"))
                data.put("USA.Status.Description", "Incorrect or missing suffix and directional");
            else if (cError.equals("4450"))
                data.put("USA.Status.Description", "No range in input address");
            else if (cError.equals("4451"))
                data.put("USA.Status.Description", "Multiple component failure");
            else if (cError.equals("4460"))
                data.put("USA.Status.Description", "EWS Failure");
            else if (cError.equals("4461"))
                data.put("USA.Status.Description", "LOT assignment has failed");
            else if (cError.equals("4465"))
                data.put("USA.Status.Description", "Unable to code. Firm record exists but firm is missing or not matched");
            else if (cError.equals("4466"))
                data.put("USA.Status.Description", "Unable to code. Secondary information exists but secondary is missing or not matched");
            else if (cError.equals("4467"))
                data.put("USA.Status.Description", "Unable to code. ZIPMove Failure");
            else if (cError.equals("4500"))
                data.put("USA.Status.Description", "Unable to code. If reason for inability to code can not be determined, this error is issued");
            else if (cError.equals("4600"))
                data.put("USA.Status.Description", "Undeliverable Address");
            else if (cError.equals("4601"))
                data.put("USA.Status.Description", "Undeliverable Address: DPV Failure");
            else if (cError.equals("4602"))
                data.put("USA.Status.Description", "Undeliverable Address: R777 Failure");
            else if (cError.equals("4801"))
                data.put("USA.Status.Description", "Address is locked and will not be processed");
        }
    }

    /**
     * Prints a fixed selection of fields, one per line, to standard output: the core address
     * parts, match level, street type, delivery point, FIPS code, barcodes, LOT code, ID, DPV
     * flags and footnote, county, and the five address lines. The labels for cAddress1 and
     * cAddress2 read cAddr1 and cAddr2. A field set to null prints as "null".
     */
    public void    dumpString()  {
        System.out.println("  cFirm             : " + this.cFirm);
        System.out.println("  cUrb              : " + this.cUrb);
        System.out.println("  cAddr1            : " + this.cAddress1);
        System.out.println("  cAddr2            : " + this.cAddress2);
        System.out.println("  cUnit1            : " + this.cUnit1);
        System.out.println("  cUnit2            : " + this.cUnit2);
        System.out.println("  cCity             : " + this.cCity);
        System.out.println("  cState            : " + this.cState);
        System.out.println("  cZip              : " + this.cZip);
        System.out.println("  cZip4             : " + this.cZip4);
        System.out.println("  cMatchLevel       : " + this.cMatchLevel);
        System.out.println("  cStreetType       : " + this.cStreetType);
        System.out.println("  cDelPoint         : " + this.cDelPoint);
        System.out.println("  cFIPSCode         : " + this.cFIPSCode);
        System.out.println("  cAdvanceBarcode   : " + this.cAdvanceBarcode);
        System.out.println("  cFiveDigitBarcode : " + this.cFiveDigitBarcode);
        System.out.println("  cLOTCode          : " + this.cLOTCode);
        System.out.println("  cPreciselyIDFound : " + this.cPreciselyIDFound);
        System.out.println("  cPreciselyID      : " + this.cPreciselyID);
        System.out.println("  cDPVFlags         : " + this.cDPVFlags);
        System.out.println("  cDPVFootnote      : " + this.cDPVFootnote);
        System.out.println("  cCountyName       : " + this.cCountyName);
        System.out.println("  cAddressLine1     : " + this.cAddressLine1);
        System.out.println("  cAddressLine2     : " + this.cAddressLine2);
        System.out.println("  cAddressLine3     : " + this.cAddressLine3);
        System.out.println("  cAddressLine4     : " + this.cAddressLine4);
        System.out.println("  cAddressLine5     : " + this.cAddressLine5);
    }
}
