/*
 * One result address: a string per GLOutputField plus the valid flag and message that
 * GeoLocation.process checks. The constructor and setField are private, so ordinary Java code
 * elsewhere cannot build or fill one; the instances here come back from GeoLocation's native
 * methods. getMapOfOutput and write read every field and show nulls as empty strings.
 */
package com.lanrarix.addressing.gl;

import java.util.HashMap;
import java.util.Map;

public class GLOutputAddress {

	private boolean valid;
	private String message;
	private String[] outputAddress = new String[GLOutputField.OFTNumFieldsPlusOne];

	private GLOutputAddress()
	{
		
	}
	
	private void setField(int key, String value)
	{
		outputAddress[key] = value;
	}
	
	public String getField(GLOutputField key)
	{
		return outputAddress[key.getIndex()];
	}
	
	public String[] getAddress()
	{
		// Returns the backing array itself, so writes through it change this address.
		return outputAddress;
	}
	
	public Map<String, String> getMapOfOutput()
	{
		Map<String, String> map = new HashMap<>();
		for(GLOutputField fld : GLOutputField.values())
		{
			// Keys are the field labels, which are all distinct, so every field gets its own
			// entry.
			map.put(fld.getFieldDesc(), getField(fld)== null? "" : getField(fld));
		}
		return map;
	}

	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	public String toString() {
		return "GLOutputAddress [outputAddress=" + getMapOfOutput() + "]";
	}
	
	public void write()
	{
		if (this!= null)
		{
			System.out.println("----------------------------------------------------------");
			for(GLOutputField fld : GLOutputField.values())
			{
				System.out.println(fld.name());
				System.out.println(fld.getFieldDesc() + " : " + (getField(fld)== null? "" : getField(fld)));
			}
			System.out.println("----------------------------------------------------------");
		}
	}
}
