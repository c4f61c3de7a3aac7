/*
 * Holds the string keys that name address and candidate result fields, grouped into general
 * fields, per-country engine fields, postal-code inputs and matched-field keys. Each key is a
 * public constant, so callers compare and look up fields by these exact strings. Matching is
 * case-sensitive, and several keys follow different spelling styles: dotted mixed case, plain
 * mixed case, and upper case with underscores. A key therefore has to be used exactly as written
 * rather than built from another key. One list gathers the keys grouped as always upper case.
 */
package com.lanrarix.addressing.finalist.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Constants {
	/**
	 * General keys are plain mixed-case words; dotted suffixes such as ".AddOn" and ".Result" mark
	 * a field that belongs to a base key.
	 */
	public static final String CITY = "City";
	public static final String CITYSUBDIVISION = "CitySubdivision";
	public static final String STATEPROVINCE = "StateProvince";
	public static final String STATEPROVINCESUBDIVISION = "StateProvinceSubdivision";
	public static final String POSTALCODE = "PostalCode";
	public static final String COUNTRY = "Country";
	public static final String PRECISIONCODE = "PrecisionCode";
	public static final String VENDORCODE = "VendorCode";
	public static final String FIRMNAME = "FirmName";
	public static final String POSTALCODE_ADDON = "PostalCode.AddOn";
	public static final String POSTALCODE_RESULT="PostalCode.Result";
	public static final String PROCESSEDBY="ProcessedBy";
	public static final String MATCHSCORE="MatchScore";
	public static final String MULTIMATCHCOUNT="MultimatchCount";
	public static final String HOUSENUMBER="HouseNumber";
	public static final String HOUSENUMBER_RESULT="HouseNumber.Result";
	public static final String STREETNAME="StreetName";
	public static final String APARTMENTLABEL = "ApartmentLabel";
	public static final String APARTMENTNUMBER = "ApartmentNumber";
	public static final String STREETTYPE = "StreetType";
	public static final String CONFIDENCE = "Confidence";
	public static final String BUILDING = "Building";
	public static final String PRINCIPALITY = "Principality";
	public static final String LEADINGDIRECTIONAL = "LeadingDirectional";
	public static final String TRAILINGDIRECTIONAL = "TrailingDirectional";
	/**
	 * The value "GAM" does not follow the constant name, so search code by the constant rather
	 * than by its value.
	 */
	public static final String GLOBALADDRESSVALIDATION = "GAM";
	public static final String SOURCE_DICTIONARY = "SourceDictionary";
	public static final String PLACENAME = "PlaceName";

	// AUS Engine
	public static final String AUS_PARCEL_ID = "AUS.Parcel.ID";
	/**
	 * Country engine keys carry a three-letter country prefix and a dot.
	 */
	public static final String AUS_PID = "AUS.PID";
	public static final String AUS_PRINCIPAL_PID = "AUS.Principal.Pid";
	public static final String AUS_ADDRESS_CLASS = "AUS.Address.Class";
	public static final String AUS_SA1 = "AUS.SA1";
	public static final String AUS_LEVEL_NUMBER = "AUS.Level.Number";

	// GBR Engine
	public static final String GBR_DEPENDENTSTREET_NAME = "GBR.DependentStreet.Name";
	public static final String GBR_DOUBLEDEPENDENT_LOCALITY = "GBR.DoubleDependent.Locality";
	public static final String GBR_HISTORIC_POSTCODE = "GBR.Historic.Postcode";
	public static final String GBR_ALIASED_LOCALITY = "GBR.Aliased.Locality";
	public static final String GBR_OSAPR = "GBR.OSAPR";
	public static final String GBR_UPRN = "GBR.UPRN";
	public static final String GBR_RPC = "GBR.RPC";

	// CAN Engine
	public static final String CAN_CENSUS_CD = "CAN.Census.CD";
	/**
	 * The CAN group mixes styles: CAN_CPC_RECORD_TYPE and CAN_ADDRESS_CHANGED have underscore
	 * values without the "CAN." prefix, and CAN_ADDRESS_CHANGED and CAN_ADDRESSCHANGED are two
	 * distinct strings.
	 */
	public static final String CAN_CENSUS_CMA = "CAN.Census.CMA";
	public static final String CAN_CENSUS_CSD = "CAN.Census.CSD";
	public static final String CAN_CENSUS_CT = "CAN.Census.CT";
	public static final String CAN_CENSUS_DA = "CAN.Census.DA";
	public static final String CAN_FORMATTEDSTREET_RANGE = "CAN.FormattedStreet.Range";
	public static final String CAN_SERPLINE1 = "CAN.SERPAddressLine1";
	public static final String CAN_SERPLINE2 = "CAN.SERPAddressLine2";
	public static final String CAN_RECORDTYPE = "CAN.RecordType";
	public static final String CAN_CPC_RECORD_TYPE = "CPC_RECORD_TYPE";
	public static final String CAN_ADDRESS_CHANGED = "CAN_ADDRESS_CHANGED";
	public static final String CAN_ADDRESSCHANGED = "CAN.AddressChanged";

	// IRL ENGINE
	public static final String IRL_EIRCODE = "IRL.Eircode";

	// ITA ENGINE
	public static final String ITA_HISTORICAL_POSTCODE = "ITA.Historical.Postcode";

	// NZL Engine
	public static final String NZL_ALIASED_SUBURB = "NZL.Aliased.SUBURB";

	// IND Engine
	public static final String IND_EXTENDEDRESULTCODE = "IND.ExtendedResultCode";
	public static final String IND_ISRURAL = "IND.IsRural";
	public static final String IND_SUBLOCALITY = "IND.SubLocality";
	public static final String IND_POICATEGORY = "IND.POICategory";

	// JPN Engine
	public static final String JPN_BANCHI = "JPN.BANCHI";
	public static final String JPN_CHOMOKO = "JPN.CHOMOKO";
	public static final String JPN_CHOOAZA = "JPN.CHOOAZA";
	public static final String JPN_GO = "JPN.GO";
	public static final String JPN_JUSHOCODE = "JPN.JUSHOCODE";

	// POSTAL CODE
	public static final String PARSEDPOSTCODEBASE_INPUT = "ParsedPostCodeBase.Input";
	/**
	 * PostalCode.Input and ParsedPostCodeBase.Input are separate keys from PostalCode, and all
	 * three are in the upper-case list.
	 */
	public static final String POSTALCODE_INPUT = "PostalCode.Input";

	/**
	 * Seven keys are listed: ProcessedBy, PrecisionCode, IRL.Eircode, and four postal-code keys.
	 * The list is an ArrayList built from the array, so contains checks are linear.
	 */
	public final static List<String> CANDIDATE_ITEMS_ALWAYS_UPPER = new ArrayList<String>(Arrays.asList(PROCESSEDBY,
			PRECISIONCODE, IRL_EIRCODE, POSTALCODE, POSTALCODE_INPUT, POSTALCODE_ADDON, PARSEDPOSTCODEBASE_INPUT));

	/**
	 * These upper-case underscore keys are separate strings from LeadingDirectional and
	 * TrailingDirectional above.
	 */
	public static final String PRE_DIRECTIONAL = "PRE_DIRECTIONAL";
	public static final String POST_DIRECTIONAL = "POST_DIRECTIONAL";
	public static final String STREET_DATA_TYPE = "StreetDataType";
	public static final String THOROUGHFARE_TYPE = "THOROUGHFARE_TYPE";
	public static final String INPUT_MATCH_SCORE = "INPUT_MATCH_SCORE";

	public static final String COUNTY = "County";

	/**
	 * The matched-field keys do not all reuse the base key's casing. For example, FIRMNAME_MATCHED
	 * is "Firmname.Matched" while FIRMNAME is "FirmName", so FIRMNAME + ".Matched" would not equal
	 * it.
	 */
	public static final String CITYSUBDIVISION_MATCHED = "CitySubdivision.Matched";
	public static final String STATEPROVINCE_MATCHED = "StateProvince.Matched";
	public static final String STREETNAME_MATCHED = "StreetName.Matched";
	public static final String STREETTYPE_MATCHED = "StreetType.Matched";
	public static final String FIRMNAME_MATCHED = "Firmname.Matched";
	public static final String HOUSENUMBER_MATCHED = "Housenumber.Matched";
	public static final String POSTALCODE_MATCHED = "Postalcode.Matched";
	/**
	 * CITY_MATCHED does equal CITY plus ".Matched", unlike the firm, house number and postal code
	 * keys.
	 */
	public static final String CITY_MATCHED = "City.Matched";
	
}
