/*
 * Transliteration options with fixed codes and labels read by code, so OTOStripDiacritics, code 1,
 * gives "Strip Diacritics".
 */
package com.lanrarix.addressing.gl;

public enum GLTransliteration {
	OTORetainDiacritics(0),
	OTOStripDiacritics(1),
	OTOTransliterate(2),
	OTONumOptionsPlusOne(3);
	
	private static String[] sOTOText = {
		"Retain Diacritics",
		"Strip Diacritics",
		"Transliterate"
	};
	
	private int index;
	
	GLTransliteration(int val) {
		this.index = val;
	}
	
	public int getIndex() {
		return index;
	}

	public String getFieldDesc() {
		return sOTOText[index];
	}
}
