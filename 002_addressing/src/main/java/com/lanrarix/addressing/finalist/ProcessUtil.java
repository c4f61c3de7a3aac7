/*
 * Fills and codes a postal address through the Finalist native library reached by FinalistJNI,
 * returning the result as a ValidatedResponse. process chooses one of two paths: a free-form scan
 * (parse) that splits up to six input lines into firm, address lines, last line, ZIP and URB, or a
 * simple split of the caller's ZIP fields. Either way it writes into the wrapped Address, then
 * runs jni.code on it. It then reports an error code as an exception, returns candidate
 * suggestions, or returns the coded address.
 */
package com.lanrarix.addressing.finalist;

import com.lanrarix.addressing.finalist.api.FinalistException;
import com.lanrarix.addressing.finalist.api.Preferences;
import com.lanrarix.addressing.finalist.api.ValidatedResponse;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ProcessUtil {

	/**
	 * Mutates address.getAddress() in place, so the caller's object holds the filled and coded
	 * fields afterwards.
	 */
	public ValidatedResponse process(com.lanrarix.addressing.finalist.api.Address address,
			Preferences preferences, FinalistJNI jni) throws FinalistException {
		// A null address skips all native calls and makes the method return null.
		if (address != null) {
			if (shouldScan(address)) {
				PBFnlAddrScan parsed = parse(address, preferences, jni);
				// The firm from the scan is used only when the caller gave none; resolveContent
				// turns a null scan result into "".
				if (StringUtils.isEmpty(address.getAddress().cFirm)) {
					address.getAddress().cFirm = resolveContent(parsed.getFirm());
				}
				address.getAddress().cAddress1 = parsed.getLabel1();
				address.getAddress().cAddress2 = parsed.getLabel2();

				// This is checked before cUrb is filled at the end of the scan branch, so a URB
				// found by the scan does not block filling city and ZIP.
				if (isCityStateZipEmpty(address)) {
					address.getAddress().cCity = parsed.getLastline();
					// AddrZip4 holds the ZIP code in its first 5 characters; the ZIP+4, if present, starts at index 6
					if (StringUtils.isNotEmpty(parsed.getAddrZip4()) && parsed.getAddrZip4().length() > 4) {
						// For example, an AddrZip4 of "12345-6789" gives cZip "12345" and cZip4
						// "6789"; "12345" alone sets only cZip.
						address.getAddress().cZip = parsed.getAddrZip4().substring(0, 5);
						if (parsed.getAddrZip4().length() > 6) {
							address.getAddress().cZip4 = parsed.getAddrZip4().substring(6);
						}
					}
				}
				if (StringUtils.isEmpty(address.getAddress().cUrb)) {
					address.getAddress().cUrb = resolveContent(parsed.getURB());
				}
				
			} else {
				// Without a scan, the ZIP is split into its base and extension, replacing both
				// cZip and cZip4.
				Map<String, String> postalCodeParsed = parsePostalCode(address.getAddress().cZip, address.getAddress().cZip4);
				address.getAddress().cZip = postalCodeParsed.get("POSTAL_CODE");
				address.getAddress().cZip4 = postalCodeParsed.get("POSTAL_CODE_EXT");
			}
			jni.code(address.getAddress());
			// A message code set by jni.code takes priority and becomes a FinalistException.
			// Otherwise, when cError is set and more than one candidate may be returned,
			// suggestions are requested; the Candidate class name is passed in JNI slash form,
			// such as com/lanrarix/addressing/finalist/Candidate.
			if (StringUtils.isNotEmpty(address.getAddress().cMessageCode)) {
				throw new FinalistException(address.getAddress().cMessageCode);
			} else if (!address.getAddress().cError.isEmpty() && preferences.getMaxReturnedCandidates() != 1) {
				// Ask Finalist for candidate suggestions
				Candidate[] candidates = jni.getSuggestions(address.getAddress(),
						Candidate.class.getCanonicalName().replaceAll("\\.", "/"));
				// If no suggestions come back, the coded address is returned on its own.
				if (candidates != null) {
					return new ValidatedResponse(preferences, candidates);
				} else {
					return new ValidatedResponse(preferences, address.getAddress());
				}
			} else {
				return new ValidatedResponse(preferences, address.getAddress());
			}
		}
		return null;
	}

	/**
	 * Examples: "12345" gives ("12345", ""), "123456789" gives ("12345", "6789"), and "12345-6789"
	 * gives ("12345", "6789"). Lengths 6 to 8 and above 10 give two empty strings.
	 */
	private Map<String, String> parsePostalCode(String zip, String zip4) {
		Map<String, String> result = new HashMap<String, String>();
		String postalCode = "";
		String postalCodeExt = "";
		if (StringUtils.isNotEmpty(zip)) {
			if (zip.length() < 6) {
				postalCode = zip;
			} else if (zip.length() == 9){
				postalCode = zip.substring(0, 5);
				postalCodeExt = zip.substring(5, 9);
			} else if (zip.length() == 10) {
				postalCode = zip.substring(0, 5);
				postalCodeExt = zip.substring(6, 10);
			}
		}
		
		// A non-empty zip4 argument wins over any extension cut from zip.
		String zip4Value = StringUtils.isNoneEmpty(zip4) ? zip4 : postalCodeExt;
		result.put("POSTAL_CODE_EXT", zip4Value);
		result.put("POSTAL_CODE", postalCode);
		
		return result;
	}

	private String resolveContent(String val) {
		if (StringUtils.isNotEmpty(val)) {
			return val;
		} else {
			return "";
		}
	}

	/**
	 * Using the Finalist library commands start an address scan
	 *
	 * @param address
	 *            The address to scan with Finalist.
	 * @return A Finalist Scan Object
	 */
	public PBFnlAddrScan parse(com.lanrarix.addressing.finalist.api.Address address, Preferences preferences,
			FinalistJNI jni) {
		PBFnlAddrScan addrScan = new PBFnlAddrScan();

		// Handle Scan Options
		String addrTypes = "A";

		// The return option is the three preference strings joined in order.
		addrScan.setRtnOpt(preferences.getReturnLine1() + preferences.getReturnLine2()
				+ preferences.getSpecialOption());
		addrScan.setRtnOrder(preferences.getReturnLineOrder());
		// This raw value is replaced by "S" below when skip-merge is "Y".
		addrScan.setNoMergeSecPMB(preferences.getSkipMerge());

		// The address-type flags build on "A", so all three prevent options set gives "A#PD".
		if (preferences.getPreventPound().equals("Y")) {
			addrTypes += "#";
		}
		if (preferences.getPreventPeriod().equals("Y")) {
			addrTypes += "P";
		}
		if (preferences.getPreventDangling().equals("Y")) {
			addrTypes += "D";
		}

		if (preferences.getSkipMerge().equals("Y")) {
			addrScan.setNoMergeSecPMB("S");
		}
		if (preferences.getSkipFirm().equals("Y")) {
			addrScan.setSkipFirm("S");
		}
		if (preferences.getSkipURB().equals("Y")) {
			addrScan.setSkipUrb("S");
		}
		if (preferences.getSkipCityState().equals("Y")) {
			addrScan.setSkipCSZ("S");
		}
		addrScan.setInput(1, address.getScan().getInline1());
		addrScan.setInput(2, address.getScan().getInline2());
		addrScan.setInput(3, address.getScan().getInline3());
		addrScan.setInput(4, address.getScan().getInline4());
		addrScan.setInput(5, address.getScan().getInline5());
		addrScan.setInput(6, address.getScan().getInline6());
		addrScan.setAddrTypes(addrTypes);
		// Fields the caller already filled are skipped by the scan as well, whatever the
		// preferences say, which matches process only filling empty fields.
		if (StringUtils.isNotEmpty(address.getAddress().cFirm)) {
			addrScan.setSkipFirm("S");
		}
		if (StringUtils.isNotEmpty(address.getAddress().cUrb)) {
			addrScan.setSkipUrb("S");
		}
		if (!isCityStateZipEmpty(address)) {
			addrScan.setSkipCSZ("S");
		}

		// The native scan writes its outputs into addrScan, and process reads them back from the
		// returned object.
		jni.addressScan(addrScan);

		return addrScan;
	}

	private boolean shouldScan(com.lanrarix.addressing.finalist.api.Address address) {
		if (address == null || address.getScan() == null) {
			return false;
		}
		if (StringUtils.isNotEmpty(address.getScan().getInline6())
				|| StringUtils.isNotEmpty(address.getScan().getInline5())
				|| StringUtils.isNotEmpty(address.getScan().getInline4())
				|| StringUtils.isNotEmpty(address.getScan().getInline3())) {
			return true;
		} else {
			if (isCityStateZipEmpty(address)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * URB counts as part of the city/state/ZIP group; cZip4 is not checked.
	 */
	private boolean isCityStateZipEmpty(com.lanrarix.addressing.finalist.api.Address address) {
		if (StringUtils.isEmpty(address.getAddress().cCity) && StringUtils.isEmpty(address.getAddress().cUrb) 
				&& StringUtils.isEmpty(address.getAddress().cState) && StringUtils.isEmpty(address.getAddress().cZip)) {
			return true;
		}
		return false;
	}
}
