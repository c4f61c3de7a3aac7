/*
 * Input address field kinds, each with a fixed code from 0 to 24 that is both its slot in
 * GLInputAddress and its index into fieldDesc.
 */
package com.lanrarix.addressing.gl;

public enum GLInputField {
	ADDRESSLINE1(0), 
	ADDRESSLINE2(1), 
	ADDRESSLINE3(2), 
	ADDRESSLINE4(3), 
	ADDRESSLINE5(4), 
	ADDRESSLINE6(5), 
	ADDRESSLINE7(6), 
	ADDRESSLINE8(7), 
	COUNTRY(8), 
	CITY(9), 
	STATE(10),
	POSTCODE(11),
	DEPARTMENT(12),
	COMPANY(13),
	BUILDING(14),
	SUBBUILDING(15),
	PREMISE(16),
	STREET(17),
	SUBSTREET(18),
	POBOX(19),
	SUBCITY(20),
	PRINCIPALITY(21),
	DPS(22),
	CEDEX(23),
	COUNTRYISO(24),;
	
	/**
	 * Array size giving one slot per field: the highest code, 24, plus one; it must grow when a
	 * field is added.
	 */
	public static final int ADDRESSPLUSONE  = 25;
	
	/**
	 * Read by position, so entries must follow the codes, e.g. STATE, code 10, reads
	 * "StateProvince".
	 */
	private static final String[] fieldDesc = {
		"Address Line 1",
		"Address Line 2",
		"Address Line 3",
		"Address Line 4",
		"Address Line 5",
		"Address Line 6",
		"Address Line 7",
		"Address Line 8",
		"Country",
		"City",
		"StateProvince",
		"Postcode",
		"DEPARTMENT",
		"COMPANY",
		"BUILDING",
		"SUBBUILDING",
		"PREMISE",
		"STREET",
		"SUBSTREET",
		"POBOX",
		"SUBCITY",
		"PRINCIPALITY",
		"DPS",
		"CEDEX",
		"COUNTRYISO"
	};
	
	private int indx;
	
	GLInputField(int idx)
	{
		this.indx = idx;
	}
	public int getIndex() {
		return indx;
	}
	
	public String getFieldDesc() {
		return fieldDesc[indx];
	}
}
