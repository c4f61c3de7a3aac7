/*
 * Joins the parts in a StreetComponent map into one line, in a per-country order read from the
 * street.yaml classpath resource. A single shared instance loads the YAML once and groups its
 * formats by country. format picks the country's format whose language matches the locale, then
 * falls back to the country's first format and then to a built-in order. When no locale is given,
 * the language is guessed from the script of the street name.
 */
package com.lanrarix.addressing.formatter;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory;
import com.lanrarix.addressing.formatter.model.StreetConfig;
import com.lanrarix.addressing.formatter.model.StreetFormat;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 
 * Street Builder and Configuration
 *
 */
public class StreetBuilder {

	private static final String DEFAULT_CONFIGURATION_FILE = "street.yaml";
	private static Object mutex = new Object();
	private static volatile StreetBuilder streetBuilder = null;

	private StreetConfig streetConfig;
	/**
	 * Maps a country key to its formats in file order; it is empty when the resource is missing,
	 * so every call then uses the built-in order.
	 */
	private Map<String, List<StreetFormat>> formats;

	private StreetBuilder() throws IOException {
		streetConfig = getFormatConfig();
		formats = from(streetConfig);
	}

	public static StreetBuilder getFormatter() throws IOException {
		StreetBuilder result = streetBuilder;
		if (result == null) {
			synchronized (mutex) {
				if ((result = streetBuilder) == null)
					streetBuilder = result = new StreetBuilder();
			}
		}

		return result;
	}

	public String format(Map<StreetComponent, String> components, String iso3, Locale locale) {

		if (components == null) {
			return null;
		}

		Locale localLocale = resolveLocale(components, locale);

		// The key must match the country string in the YAML exactly, including its case.
		List<StreetFormat> formatList = formats.get(iso3);
		StreetFormat streetFormat = null;

		if (formatList != null) {
			// the last format whose language matches the locale wins
			for (StreetFormat format : formatList) {
				// The YAML locale must be a bare language code, as getLanguage returns, for
				// example "zh" for Locale.CHINA.
				if (localLocale.getLanguage().equals(format.getLocale())) {
					streetFormat = format;
				}
			}

			if (streetFormat == null && formatList.size() > 0) {
				streetFormat = formatList.get(0);
			}
		}

		// Reached when the country is unknown or street.yaml was not found.
		if (streetFormat == null) {
			streetFormat = new StreetFormat();
			streetFormat.setStreetComponents(Arrays.asList("PRE_THOROUGHFARE", "PRE_DIRECTIONAL", "PRE_ADDRESS",
					"STREET_NAME", "POST_THOROUGHFARE", "POST_ADDRESS", "POST_DIRECTIONAL"));
		}

		StringBuilder builder = new StringBuilder();
		String prefix = "";
		String value;
		// The prefix turns into a space after the first non-blank part, so blank parts leave no
		// double spaces: PRE_DIRECTIONAL "N", STREET_NAME "Main" and POST_THOROUGHFARE "St" give
		// "N Main St".
		for (String component : streetFormat.getStreetComponents()) {
			// valueOf throws IllegalArgumentException for a YAML name that is not a
			// StreetComponent constant.
			value = components.get(StreetComponent.valueOf(component));

			if (StringUtils.isNotBlank(value)) {
				builder.append(prefix).append(value);
				prefix = " ";
			}
		}

		return builder.toString();
	}

	/**
	 * The first character in the Katakana block gives Japanese and the first in CJK Unified
	 * Ideographs gives Locale.CHINA, whichever comes first; any other script, Hiragana alone
	 * included, falls back to English.
	 */
	private Locale resolveLocale(Map<StreetComponent, String> addressMap, Locale locale) {
		Locale ret = null;

		if (locale != null) {
			ret = locale;
		} else {
			String street = addressMap.get(StreetComponent.STREET_NAME);
			if (StringUtils.isNotEmpty(street)) {
				Character.UnicodeBlock KATAKANA = Character.UnicodeBlock.forName("KATAKANA");
				Character.UnicodeBlock CJK_UNIFIED_IDEOGRAPHS = Character.UnicodeBlock.forName("CJK_UNIFIED_IDEOGRAPHS");

				for (char c : street.toCharArray()) {
					Character.UnicodeBlock block = Character.UnicodeBlock.of(c);

					if (block == KATAKANA) {
						ret = Locale.JAPANESE;
						break;
					}

					if (block == CJK_UNIFIED_IDEOGRAPHS) {
						ret = Locale.CHINA;
						break;
					}
				}
			}

			if (ret == null) {
				ret = Locale.forLanguageTag("en");
			}
		}

		return ret;
	}

	public static enum StreetComponent {

		PRE_THOROUGHFARE, PRE_DIRECTIONAL, PRE_ADDRESS, STREET_NAME, POST_THOROUGHFARE, POST_ADDRESS, POST_DIRECTIONAL

	}

	private Map<String, List<StreetFormat>> from(StreetConfig config) {

		Map<String, List<StreetFormat>> res = new HashMap<String, List<StreetFormat>>();

		if (config != null && config.getStreetConfigs() != null) {
			List<StreetFormat> list;
			for (StreetFormat format : config.getStreetConfigs()) {
				list = res.get(format.getCountry());

				if (list == null) {
					list = new ArrayList<StreetFormat>();
				}

				list.add(format);

				res.put(format.getCountry(), list);
			}
		}

		return res;
	}

	/**
	 * Returns null when street.yaml is absent, and it ignores properties that StreetConfig lacks
	 * instead of failing. Each call reads the resource again.
	 */
	public StreetConfig getFormatConfig() throws IOException {
		ObjectMapper mapper = new ObjectMapper(new YAMLFactory())
				.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

		StreetConfig config = null;
		try (InputStream inputStream = StreetBuilder.class.getClassLoader().getResourceAsStream(DEFAULT_CONFIGURATION_FILE)) {
			if (inputStream != null) {
				config = mapper.readValue(inputStream, StreetConfig.class);
			}
		}
		return config;
	}
}
