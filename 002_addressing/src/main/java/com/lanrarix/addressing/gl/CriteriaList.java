/*
 * A named list type for Criteria, the form in which GeoLocation.select receives its search
 * conditions.
 */
package com.lanrarix.addressing.gl;

import java.util.ArrayList;

public class CriteriaList extends ArrayList<Criteria>{

	public CriteriaList()
	{
		super();
	}
}
