/*
 * Changes an address value to proper, upper or lower case through one lazily created shared
 * instance. The case locale is the caller's locale when given. Otherwise it is looked up from a
 * three-letter country code in a map built once in the constructor, with English as the fallback.
 */
package com.lanrarix.addressing.casing;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.commons.lang3.StringUtils;

/**
 * 
 * This class provides Casing Formatting
 *
 */
public class AddressCasing {

	/**
	 * Lock and volatile field for double-checked lazy creation; volatile makes a fully built
	 * instance visible to threads that skip the lock.
	 */
	private static Object mutex = new Object();
	private static volatile AddressCasing addressFormatter = null;

	private Map<String, Locale> localeMap = null;

	private AddressCasing() {
		localeMap = createCountryLocaleMap();
	}

	public static AddressCasing getInstance() {
		AddressCasing result = addressFormatter;
		if (result == null) {
			synchronized (mutex) {
				// Rechecked under the lock so that two threads racing past the first null check
				// build only one instance.
				if ((result = addressFormatter) == null)
					addressFormatter = result = new AddressCasing();
			}
		}

		return result;
	}

	public String format(AddressCase addressCase, String value, String iso3Country, Locale locale) {
		String res = value;

		// Null or empty values, a null case and NONE all return the input unchanged.
		if (StringUtils.isNotEmpty(value)) {
			if (addressCase != null) {
				switch (addressCase) {
				case PROPER:
					res = toProper(value, resolve(iso3Country, locale));
					break;

				case UPPER:
					res = toUpper(value, resolve(iso3Country, locale));
					break;

				case LOWER:
					res = toLower(value, resolve(iso3Country, locale));
					break;

				default:
					break;
				}

			}
		}

		return res;
	}

	private String toLower(String value, Locale locale) {
		return value == null ? null : value.toLowerCase(locale);
	}

	private String toUpper(String value, Locale locale) {
		return value == null ? null : value.toUpperCase(locale);
	}

	private String toProper(String value, Locale locale) {
		return value == null ? null : getTitleCase(value, locale);
	}

	private String getTitleCase(String string, Locale locale) {
		if (string != null) {

			StringBuilder builder = new StringBuilder("");
			String delimiters = " '.-" + "\t\n\r\f";
			// Lowercasing first means all-caps input such as "USA" comes out as "Usa".
			string = string.toLowerCase(locale);
			// Delimiters come back as tokens too, so they are copied through unchanged and the
			// letter after each one is capitalised: "o'neil-smith" becomes "O'Neil-Smith".
			StringTokenizer tokenizer = new StringTokenizer(string, delimiters, true);

			while (tokenizer.hasMoreElements()) {
				String temp = tokenizer.nextToken();

				/***
				 * Uppercasing/forcing case of first word Case of single Characters ( A or I )
				 * Start of words like Mc
				 */
				builder.append(temp.substring(0, 1).toUpperCase(locale));

				// A token longer than two letters that starts with mc also gets its third letter
				// capitalised, so "mcdonald" becomes "McDonald"; a bare "mc" only becomes "Mc".
				if (temp.length() > 2 && temp.substring(0, 2).equalsIgnoreCase("Mc")) {
					builder.append(temp.substring(1, 2));
					builder.append(temp.substring(2, 3).toUpperCase(locale));
					if (temp.length() > 3) {
						builder.append(temp.substring(3));
					}
					continue;
				}

				if (temp.length() > 1) {
					builder.append(temp.substring(1));
				}
			}

			return builder.toString();
		}
		return null;
	}

	private Locale resolve(String iso3Country, Locale locale) {
		Locale res = null;

		if (locale != null) {
			res = locale;
		} else {
			if (StringUtils.isNotEmpty(iso3Country)) {
				// Keys are upper-case ISO3 codes, so "deu" finds the locale for DE; that locale
				// carries a country but no language.
				res = localeMap.get(iso3Country.toUpperCase(Locale.ROOT));
			}

			if (res == null) {
				res = Locale.ENGLISH;
			}
		}

		return res;
	}

	private Map<String, Locale> createCountryLocaleMap() {
		Map<String, Locale> localeMap = new HashMap<String, Locale>();

		for (String isoCountry : Locale.getISOCountries()) {
			Locale locale = new Locale("", isoCountry);
			if (locale != null) {
				localeMap.put(locale.getISO3Country(), locale);
			}
		}

		return localeMap;
	}

	public static enum AddressCase {
		PROPER, UPPER, LOWER, NONE
	}

}
