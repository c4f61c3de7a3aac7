/*
 * License module identifiers numbered 1 to 8; unlike the other enums here they start at 1 and have
 * no label table.
 */
package com.lanrarix.addressing.gl;

public enum GLLicense {

	OLMAddressStandardisation(1),
	OLMAddressValidation(2),
	OLMAddressFormatting(3),
	OLMAddressSearch(4),
	OLMNameProcessing(5),
	OLMDeduplication(6),
	OLMTelephoneProcessing(7),
	OLMUnused(8);
	
	private int index;
	
	GLLicense(int val)
	{
		this.index = val;
	}
	
	public int getIndex() {
		return index;
	}
}
