/*
 * Holds one search condition as two int codes and a match string; a CriteriaList of these is what
 * GeoLocation.select takes.
 */
package com.lanrarix.addressing.gl;

public class Criteria {
	private int m_searchField = 0;
	private int m_searchType = 0;
	private String m_searchvalue = "";
	
	public Criteria(GLOutputField field , SearchType searchType, String criteria)
	{
		// Only the numeric codes are kept, so both enum arguments must be non-null, and the
		// setters later accept any int, in range or not.
		this.m_searchField = field.getIndex() ;
		this.m_searchType = searchType.getValue();
		this.m_searchvalue = criteria;
	}
	public int getsearchField() {
		return m_searchField;
	}

	public void setsearchField(int m_searchField) {
		this.m_searchField = m_searchField;
	}

	public int getsearchType() {
		return m_searchType;
	}

	public void setsearchType(int m_searchType) {
		this.m_searchType = m_searchType;
	}

	public String getsearchvalue() {
		return m_searchvalue;
	}

	public void setsearchvalue(String m_searchvalue) {
		this.m_searchvalue = m_searchvalue;
	}

}
