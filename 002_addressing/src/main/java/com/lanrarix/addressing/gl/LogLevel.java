/*
 * Logging level flags, each a distinct single bit, so a mask built by ORing them keeps every level
 * testable on its own.
 */
package com.lanrarix.addressing.gl;

/**
 * Log Level enum
 *
 */
public enum LogLevel {

	OPTIMA_LOGLEVEL_CRITICAL(0x00000001),
	OPTIMA_LOGLEVEL_ERROR(0x00000002),
	OPTIMA_LOGLEVEL_WARNING(0x00000004),
	OPTIMA_LOGLEVEL_INFO(0x00000008),
	OPTIMA_LOGLEVEL_SESSION(0x00000010),
	OPTIMA_LOGLEVEL_SERVER(0x00000020),
	OPTIMA_LOGLEVEL_DESCRIPTORS(0x00000040),
	OPTIMA_LOGLEVEL_OPTIONS(0x00000080),
	OPTIMA_LOGLEVEL_DATA(0x00000100),
	OPTIMA_LOGLEVEL_CLIENT(0x00000200),
	OPTIMA_LOGLEVEL_LICENSING(0x00000400),
	OPTIMA_LOGLEVEL_DEBUG(0x00000800),
	/**
	 * 0xFFFFFFFF sets all 32 bits, so as an int it is -1 and includes every flag above.
	 */
	OPTIMA_LOGLEVEL_ALL(0xFFFFFFFF),
	;
	
	int level;
	
	LogLevel(int level) {
		this.level = level;
	}
	
	/**
	 * @return log level constant integer value
	 */
	public int getLevel() {
		return level;
	}
}
