/*
 * Integer constants for the eight address lines, 0 to 7, matching the codes of
 * GLInputField.ADDRESSLINE1 to ADDRESSLINE8.
 */
package com.lanrarix.addressing.gl;

/**
 * Address line index constants
 *
 */
public class Options {
		public static final int ADDRESSLINE1=0;
		public static final int ADDRESSLINE2=1;
		public static final int ADDRESSLINE3=2;
		public static final int ADDRESSLINE4=3;
		public static final int ADDRESSLINE5=4;
		public static final int ADDRESSLINE6=5;
		public static final int ADDRESSLINE7=6;
		public static final int ADDRESSLINE8=7;
	}
