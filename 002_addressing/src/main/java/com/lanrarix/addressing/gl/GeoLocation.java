/*
 * Java side of the native location engine: initialize validates a Configuration, fills in a
 * default log path and passes it to native initialization, and the remaining methods wrap native
 * processing, search and select. Native methods throw UnsatisfiedLinkError until a library
 * implementing them is loaded, so that load must come first. Status codes are checked against
 * ReturnValue, with getLastError giving the failure text.
 */
package com.lanrarix.addressing.gl;

import com.lanrarix.addressing.gl.config.Configuration;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GeoLocation {
	
	private static final Logger logger = LoggerFactory.getLogger(GeoLocation.class);
		
	public static final String DEFAULT_LOG_FILE = "tgl-debug.log";
	
	public GeoLocation(){}

	public GeoLocation(Configuration configuration) throws GeoLocationException {
		initialize(configuration);
	}
	
	public void initialize(Configuration configuration) throws GeoLocationException {
		// Checks run in order and stop at the first failure: null configuration, empty license
		// directory, empty knowledge base directory, then a null or empty reference data array;
		// StringUtils.isEmpty treats null and "" alike.
		if (configuration== null)
			throw new GeoLocationException("Invalid configuration must not be null");
		
		if (StringUtils.isEmpty(configuration.getLicenseDirectory()))
			throw new GeoLocationException(String.format("Invalid configuration: %s must not be empty", "licenseDirectory"));
		
		if (StringUtils.isEmpty(configuration.getKnowledgeBaseDirectory()))
			throw new GeoLocationException(String.format("Invalid configuration: %s must not be empty", "knowledgeBaseDirectory"));
		
		if (configuration.getReferenceDataDirectories()== null || configuration.getReferenceDataDirectories().length== 0)
			throw new GeoLocationException(String.format("Invalid configuration: %s must not be empty", "referenceDataDirectories"));

		// Without a log file path, log to the temp directory if it exists
		if (StringUtils.isEmpty(configuration.getLogFilePath()))
		{
			String strTmp = System.getProperty("java.io.tmpdir");
			// If the temp directory property is empty or the directory is missing, the log path
			// stays empty and goes to the engine as is; otherwise the caller's configuration is
			// changed in place, e.g. "/tmp" gives "/tmp/tgl-debug.log".
			if (StringUtils.isNotEmpty(strTmp) && Files.exists(Paths.get(strTmp)))
			{
				configuration.setLogFilePath(Paths.get(strTmp).resolve(DEFAULT_LOG_FILE).toAbsolutePath().toString());
			}
		}

		final int status = initializeInternal(configuration);
		// Any status other than 0 fails; valueOf names the code, or gives null for an unknown
		// code, which formats as "null".
		if (status != ReturnValue.OPTIMA_RETURNVALUE_OK.getCode())
		{
			String message = getLastError();
			throw new GeoLocationException(String.format("Invalid configuration: %s, %s", ReturnValue.valueOf(status), message));
		}
	}
	
	public void destroy() throws GeoLocationException {
		// The stop status is only logged, never checked, so a failing stop does not throw.
		int res = stopEngine();
		logger.debug("destroy TGL instance status:" + res);
	} 

	public GLOutputAddress process(GLInputAddress address, int validationLevel, int innerMatchScoreThreshold, int outerMatchScoreThreshold, String enhancement) throws GeoLocationException {
		GLOutputAddress outputAddress = processInternal(address, validationLevel, innerMatchScoreThreshold, outerMatchScoreThreshold, enhancement);
		
		// A null result is passed through to the caller; only a non-null result marked invalid
		// becomes an exception carrying its message.
		if (outputAddress!= null)
		{
			if (!outputAddress.isValid())
				throw new GeoLocationException(String.format("An error occurred while processing address, %s", outputAddress.getMessage()));
		}
		return outputAddress;
	}

	/**
	 * Initialize the native engine with the given configuration
	 * @param configuration - license, knowledge base, reference data and log settings
	 * @return status of engine
	 */
	private native int initializeInternal(Configuration configuration);
	
	public native int startEngine(String instance);
	
	private native int stopEngine();
	
	private native GLOutputAddress processInternal(GLInputAddress address, int OutputDetailLevel, int MaxMatchScore, int MinConfidenceLevel, String Datasets);
	
	public native String getLastError();
	
	public native void setOption(GLOption option, int value);
	
	public native void setOptionMask(GLOption option, GLOutputField Field,
			 boolean value);
	
	public native GLOutputAddressList search(GLInputAddress address, int MaxResults);
	
	public native GLOutputAddressList select(CriteriaList criteria, String Datasets, boolean MatchAll, boolean ExhaustiveSearch, int TimeOut, int MaxResults);
}
