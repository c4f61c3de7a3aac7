/*
 * Casing options with fixed integer codes and display labels; getFieldDesc reads the label by
 * code, so OCOProperCase, code 0, gives "Proper Case".
 */
package com.lanrarix.addressing.gl;

public enum GLCasing {
	OCOProperCase(0),
	OCOUpperCase(1),
	OCOLowerCase(2),
	OCOCountryCase(3),
	OCOUSASCIIUpperCase(4),
	OCONoCase(5),
	OCONumOptionsPlusOne(6);

	private static final String[] sOCOText = {
		"Proper Case",
		"Upper Case",
		"Lower Case",
		"Country Case",
		"US ASCII Upper Case",
		"No Case"
	};
	
	private int index;
	
	GLCasing(int val) {
		this.index = val;
	}
	
	public int getIndex() {
		return index;
	}

	public String getFieldDesc() {
		return sOCOText[index];
	}
}
