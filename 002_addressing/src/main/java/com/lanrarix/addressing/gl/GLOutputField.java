/*
 * Output field kinds for a result address, each with a code from 0 to 65 that indexes both the
 * value array in GLOutputAddress and the label table sOFTText. getFieldDesc turns a field into its
 * label, and those labels become the keys of GLOutputAddress.getMapOfOutput. Fields also reach the
 * engine through Criteria, which keeps only the code, and through setOptionMask.
 */
package com.lanrarix.addressing.gl;

public enum GLOutputField {
	
	OFTRecordID(0),
	OFTTitle(1),
	OFTFirstName(2),
	OFTMiddleInitials(3),
	OFTLastName(4),
	OFTFullName(5),
	OFTNameSuffix(6),
	OFTGender(7),
	OFTJobTitle(8),
	OFTSalutation(9),
	OFTDepartment(10),
	OFTCompany(11),
	OFTBuilding(12),
	OFTSubBuilding(13),
	OFTPremise(14),
	OFTStreet(15),
	OFTSubStreet(16),
	OFTPOBox(17),
	OFTSubCity(18),
	OFTCity(19),
	OFTRegion(20),
	OFTPrincipality(21),
	OFTPostcode(22),
	OFTCountry(23),
	OFTDPS(24),
	OFTCedex(25),
	OFTMKN(26),
	OFTMKA(27),
	OFTMKC(28),
	OFTACR(29),
	OFTWCR(30),
	OFTNCR(31),
	OFTTCR(32),
	OFTECR(33),
	OFTPercent(34),
	OFTExtendedACR(35),
	OFTDUPmaster(36),
	OFTDUPconfidence(37),
	OFTOther1(38),
	OFTOther2(39),
	OFTOther3(40),
	OFTOther4(41),
	OFTOther5(42),
	OFTOther6(43),
	OFTOther7(44),
	OFTOther8(45),
	OFTOther9(46),
	OFTOther10(47),
	OFTAddressLine1(48),
	OFTAddressLine2(49),
	OFTAddressLine3(50),
	OFTAddressLine4(51),
	OFTAddressLine5 (52),
	OFTAddressLine6(53),
	OFTAddressLine7(54),
	OFTAddressLine8(55), 
	OFTCountryISO(56),
	OFTMobileTelephone(57),
	OFTTelephone1(58),
	OFTTelephone2(59),
	OFTTelephone3(60),
	OFTTelephone4(61),
	OFTEmail1(62),
	OFTEmail2(63),
	OFTURL1(64),
	OFTURL2(65),;	
	
	/**
	 * Sizes the value array: the highest code, 65, plus one, so every code has a slot.
	 */
	public static final int OFTNumFieldsPlusOne = 66; 
	
	/**
	 * Read by position, so entry n is the label for code n, e.g. OFTCity, code 19, reads "City".
	 */
	public static final String[] sOFTText = {
			"RecordID",
			"Title",
			"FirstName",
			"MiddleInitials",
			"LastName",
			"FullName",
			"NameSuffix",
			"Gender",
			"JobTitle",
			"Salutation",
			"Department",
			"Company",
			"Building",
			"SubBuilding",
			"Premise",
			"StreetName",
			"SubStreet",
			"POBox",
			"SubCity",
			"City",
			"Region",
			"Principality",
			"PostCode",
			"Country",
			"ExtraPostcode",
			"ExtraCity",
			"ValidationRuleset",
			"DatastoreDataset",
			"MatchkeyCode",
			"ACR",
			"WCR",
			"NCR",
			"ValidationRule",
			"OuterMatchscore",
			"Confidence",
			"ExtendedACR",
			"ValidationDataset",
			"EnhancementDatasets",
			"ExternalReferenceNumber",
			"Other1",
			"Other2",
			"Other3",
			"Other4",
			"Other5",
			"Other6",
			"Other7",
			"Latitude",
			"Longitude",
			"AddressLine1",
			"AddressLine2",
			"AddressLine3",
			"AddressLine4",
			"AddressLine5",
			"AddressLine6",
			"AddressLine7",
			"AddressLine8",
			"CountryISO",
			"MobileTelephone",
			"Telephone1",
			"Telephone2",
			"Telephone3",
			"Telephone4",
			"Email1",
			"Email2",
			"URL1",
			"URL2"
		};
	
	private int index;
	
	GLOutputField(int idx)
	{
		this.index = idx;
	}
	
	/**
	 * The code is set per constant rather than taken from ordinal(), so reordering the constants
	 * would not change their codes.
	 */
	public int getIndex()
	{
		return index;
	}
	
	public String getFieldDesc() {
		return sOFTText[index];
	}
}
