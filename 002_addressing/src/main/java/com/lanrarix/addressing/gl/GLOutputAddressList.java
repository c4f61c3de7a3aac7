/*
 * List of result addresses as returned by GeoLocation.search and select; write prints each one in
 * list order.
 */
package com.lanrarix.addressing.gl;

import java.util.ArrayList;

public class GLOutputAddressList extends ArrayList<GLOutputAddress>{

	public void write()
	{
		if (this!= null)
		{
			for(GLOutputAddress glOutputAddress : this)
			{
				glOutputAddress.write();
			}
		}
	}
}
