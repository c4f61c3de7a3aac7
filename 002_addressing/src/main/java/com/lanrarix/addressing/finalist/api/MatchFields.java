package com.lanrarix.addressing.finalist.api;

import java.util.Map;

/**
 * interface MatchFields specifies which fields need to match
 * 
 */
public interface MatchFields {

	/**
	 * returns if the house number needs to match True or False.
	 * @return is must match House Number matching is used.
	 */
	public boolean isMatchOnHouseNumber();

	/**
	 * setting must match House Number matching is used True or False.
	 * @param matchOnHouseNum must match House Number as being True or False.
	 */
	public void setMatchOnHouseNumber(final boolean matchOnHouseNum);

	/**
	 * returns if must match County matching is used True or False.
	 * @return is must match County matching is used True or False.
	 */
	public boolean isMatchOnCounty();

	/**
	 * returns Must match postal code/zip code matching is used True or False.
	 * @return Is Must match postal code/zip code matching is used True or False.
	 */
	public boolean isMatchOnPostalCode();

	/**
	 * setting Must match postal code/zip code matching is used True or False.
	 * @param matchOnPostalCode Must match postal code/zip code matching is used True or False.
	 */
	public void setMatchOnPostalCode(final boolean matchOnPostalCode);

	/**
	 * returns if must match secondary postal code/zip code matching used True or False.
	 * @return is Must match secondary postal code/zip code matching used True or False.
	 */
	public boolean isMatchOnPostalCode2();

	/**
	 * setting if Must match secondary postal code/zip code matching is used True or False.
	 * @param matchOnPostalCode2 must match secondary postal code/zip code matching is used True or False.
	 */
	public void setMatchOnPostalCode2(final boolean matchOnPostalCode2);

	/**
	 * returns if Must match state province matching is used True or False.
	 * @return is Must match state province matching is used True or False.
	 */
	public boolean isMatchOnStateProvince();

	/**
	 * setting Must match state province matching is used True or False.
	 * @param matchOnStateProvince Must match state province matching is used True or False.
	 */
	public void setMatchOnStateProvince(final boolean matchOnStateProvince);

	/**
	 * get if state province subdivision matching is used True or False.
	 * @return if state province subdivision matching is used True or False.
	 */
	public boolean isMatchOnStateProvinceSubdivision();

	/**
	 * set state province subdivision matching is used True or False.
	 * @param matchOnStateProvinceSubdivision state province subdivision matching is used True or False.
	 */
	public void setMatchOnStateProvinceSubdivision(final boolean matchOnStateProvinceSubdivision);

	/**
	 * get if Must match city matching is used True or False.
	 * @return if Must match city matching is used True or False.
	 */
	public boolean isMatchOnCity();

	/**
	 * set Must match city matching is used True or False.
	 * @param matchOnCity Must match city matching is used True or False.
	 */
	public void setMatchOnCity(final boolean matchOnCity);

	/**
	 * get if Must match city subdivision matching is used True or False.
	 * @return if Must match city subdivision matching is used True or False.
	 */
	public boolean isMatchOnCitySubdivision();

	/**
	 * set Must match city subdivision matching is used True or False.
	 * @param matchOnCitySubdivision Must match city subdivision matching is used True or False.
	 */
	public void setMatchOnCitySubdivision(final boolean matchOnCitySubdivision);

	/**
	 * get flag that ALL Must match street fields is used True or False.
	 * @return is ALL Must match street fields is used True or False.
	 */
	public boolean isMatchOnAllStreetFields();

	/**
	 * set flag that ALL Must match street fields is used True or False.
	 * @param matchOnAllStreetFields ALL Must match street fields is used True or False.
	 */
	public void setMatchOnAllStreetFields(final boolean matchOnAllStreetFields);

	/**
	 * get if Must match street name matching is used True or False.
	 * @return if Must match street name matching is used True or False.
	 */
	public boolean isMatchOnStreetName();

	/**
	 * set Must match street name matching is used True or False.
	 * @param matchOnStreetName Must match street name matching is used True or False.
	 */
	public void setMatchOnStreetName(final boolean matchOnStreetName);

	/**
	 * get if Must match street type matching is used True or False.
	 * @return if Must match street type matching is used True or False.
	 */
	public boolean isMatchOnStreetType();

	/**
	 * set Must match street type matching is used True or False.
	 * @param matchOnStreetType Must match street type matching is used True or False.
	 */
	public void setMatchOnStreetType(final boolean matchOnStreetType);

	/**
	 * get if Must match street direction matching is used True or False.
	 * @return if Must match street direction matching is used True or False.
	 */
	public boolean isMatchOnStreetDirectional();

	/**
	 * set Must match street direction matching is used True or False.
	 * @param matchOnStreetDirectional Must match street direction matching is used True or False.
	 */
	public void setMatchOnStreetDirectional(final boolean matchOnStreetDirectional);

	/**
	 * get if Must match firm name matching is used True or False.
	 * @return if Must match firm name matching is used True or False.
	 */
	public boolean isMatchOnFirmName();

	/**
	 * set Must match firm name matching is used True or False.
	 * @param matchOnFirmName Must match firm name matching is used True or False.
	 */
	public void setMatchOnFirmName(final boolean matchOnFirmName);

	/**
	 * get if Must match input fields is used True or False.
	 * @return if Must match input fields is used as True or False.
	 */
	public boolean isMatchOnInputFields();

	/**
	 * set Must match input fields is used as True or False.
	 * @param matchOnInputFields Must match input fields is used as True or False.
	 */
	public void setMatchOnInputFields(final boolean matchOnInputFields);

	/**
	 * @return a string equivalent key value based on the properties
	 */
	public Map<String,String> asMap();
}
