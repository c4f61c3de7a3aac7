/*
 * Status codes from the native engine, with 0 meaning success and 1 to 13 naming failure causes;
 * GeoLocation.initialize compares against the success code and uses valueOf to name the others.
 */
package com.lanrarix.addressing.gl;

public enum ReturnValue {

	OPTIMA_RETURNVALUE_OK(0),
	OPTIMA_RETURNVALUE_ERROR(1),
	OPTIMA_RETURNVALUE_SOCKETERROR(2),
	OPTIMA_RETURNVALUE_INIFILEFAILURE(3),
	OPTIMA_RETURNVALUE_WINSOCKFAILURE(4),
	OPTIMA_RETURNVALUE_LOGFILEFAILURE(5),
	OPTIMA_RETURNVALUE_THREADFAILURE(6),
	OPTIMA_RETURNVALUE_SIGNALLED(7),
	OPTIMA_RETURNVALUE_SIGNALFAILURE(8),
	OPTIMA_RETURNVALUE_MEMORYFAILURE(9),
	OPTIMA_RETURNVALUE_OPTPROCFAILURE(10),
	OPTIMA_RETURNVALUE_GASFAILURE(11),
	OPTIMA_RETURNVALUE_CLUSTERFAILURE(12),
	OPTIMA_RETURNVALUE_LICENSEFAILURE(13),
	;
	
	private int code;
	
	ReturnValue(int code) {
		this.code = code;
	}
	
	public int getCode() {
		return code;
	}
	
	/**
	 * Scans every constant in turn and returns null, rather than throwing, when no constant has
	 * the code, e.g. 42.
	 */
	public static ReturnValue valueOf(int code) {
		for (ReturnValue val : ReturnValue.values()) {
			if (val.getCode() == code) return val;
		}
		return null;
	}
}
