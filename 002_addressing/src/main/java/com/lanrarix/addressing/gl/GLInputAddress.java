/*
 * Holds input address parts in a 25-slot array indexed by GLInputField code; unset slots stay null
 * and a repeated set keeps the last value.
 */
package com.lanrarix.addressing.gl;

public class GLInputAddress {
	private String[] m_inputAddress = new String[GLInputField.ADDRESSPLUSONE];
	
	public void setField(GLInputField fld, String value) {
		m_inputAddress[fld.getIndex()] = value;
	}
	
	private String[] getAddress()
	{
		return m_inputAddress;
	}

}
