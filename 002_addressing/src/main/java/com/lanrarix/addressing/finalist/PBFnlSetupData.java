/*
 * Builds a flat, serializable set of setup values from a Configuration, held in public String and
 * int fields that the rest of the program reads directly. The constructor first calls
 * setupDataInit, which clears the fields through init and then fills data file paths, security and
 * software keys and fixed defaults from the configuration's Properties. It then overwrites the
 * option fields from the Preferences, mostly as "ON"/"OFF", "Y"/"N" or single-letter codes. Last,
 * it turns cCASSFlag off when the chosen options conflict with it. setOptionsOut copies the
 * version, database and system fields into a caller's map, and toString renders the fields as
 * text.
 */
package com.lanrarix.addressing.finalist;

import com.lanrarix.addressing.finalist.api.CandidateCase;
import com.lanrarix.addressing.finalist.api.Configuration;
import com.lanrarix.addressing.finalist.api.Preferences;

import java.io.Serializable;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Properties;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds only plain fields, so a serialized copy carries every value set up here; there are no
 * getters or setters, and callers read and assign the fields directly.
 */
public class PBFnlSetupData implements Serializable {

	private static final Logger logger = LoggerFactory.getLogger(Address.class);

	/**
	 * Fallback values for cDPVKeyName and cLACSLinkKey, used by setupDataInit only when the
	 * DPV_SECURITY_KEY or LACS_SECURITY_KEY property is absent.
	 */
	private static final String DEFAULT_DPV_SECURITY_KEY =  "XXXX-XXXX-XXXX-XXXX";
	private static final String DEFAULT_LACS_SECURITY_KEY = "XXXX-XXXX-XXXX-XXXX";


	/**
	 * Most option fields below hold text codes rather than booleans, such as "ON"/"OFF", "Y"/"N"
	 * or one letter, and init sets them to "" before any are filled, so an unset field reads as an
	 * empty string rather than null.
	 */
	public String cCityFileName;
	public String cZip4FileName;
	public String cConfigFileName;
	public String cLoadSetup;
	public String cCASSFlag;
	public String cProcessUnassigned;
	public String cAssignCR;
	public String cAssignAbbrevCity;
	public String cAssignLOT;
	public String cAssignPreciselyID;
	public String cRetDPBC;
	public String cCacheSize;
	public String cBegFrame;
	public String cEndFrame;
	public String cStandardCase;
	public String cDualAddrSwt;
	public String cRetAliStName;
	public String cPaddedStringData;
	public String cProcessLOTOnly;
	public String cUppercaseIn;
	public String cRemoveNoiseChar;
	public String cProcessFirms;
	public String cRetInputFirm;
	public String cAllStreetMatching;
	public String cSuggestionCount;
	public String cMaxExcpTblEntries;
	public String cStatFileNameSetup;
	public String c3553FileNameSetup;
	public String cCASSCompName;
	public String cCASSProdName;
	public String cCASSProdVer;
	public String cZ4ChngCertCompName;
	public String cZ4ChngProdName;
	public String cZ4ChngProdVer;
	public String cLOTCertCompName;
	public String cLOTCertProdName;
	public String cLOTCertProdVer;
	public String cMailerName;
	public String cMailerAddress;
	public String cMailerCityLine;
	public String cCASSConfiguration;
	public String cBatchRptOpt;
	public String c3553RptOpt;
	public String cRptFileName;
	public String cRptTitle;
	public String cAddrDtlRptType;
	public String cAddrDtlRptIsol;
	public int lAddrDtlRptIsolPageLen;
	public int lAddrDtlRptIsolMaxRec;
	public int lAddrDtlRptIsolNthRec;
	public String cAddrDtlRptSugg;
	public String cAddrDtlRptInfo;
	public String cLogFileName;
	public String cLogLevel;
	public String cSoftwareKey;
	public String cExceptionTblFileName;
	public String cEWSFileName;
	public String cLOTFileName;
	public String cDPVFilePath;
	public String cRDIFilePath;
	public String cLACSLinkFilePath;
	public String cSuiteLinkFilePath;
	public String cDPVKeyName;
	public String cLACSLinkKey;
	public String cOSSelected;
	public String cAssignDPV;
	public String cAssignDPVTie;
	public String cAssignDPVNoStat;
	public String cAssignRDI;
	public String cAssignEWS;
	public String cAssignCMRA;
	public String cAssignLACSLink;
	public String cAssignSuiteLink;
	public String cDPVBufSize;
	public String cMailerAddress2;
	public String cMailerAddress3;
	public String cMailerAddress4;
	public String cPSBData;
	public String cPSBCity;
	public String cSLKOverride;
	public String cSuiteLinkSmallMem;
	public String cSuiteLinkShutdown;
	public String cLACSLinkProcessing;
	public String cDPVShutdownIndicator;
	public String cAssignDPVVacant;
	public String cRetSLKinputSecdry;
	public String cAssignDPVPBSA;
	public String cR777Deliverable;
	public String cConvertSecPMB;
	public short sErrorNum;
	public int lPCL74Error;
	public String cMessageLevel;
	public String cMessageCode;
	public String pFileName;
	public String cCassEngineVersion;
	public String cEngineBuild;
	public String cEngineExpDate;
	public String cZip4BaseVer;
	public String cZip4BaseDate;
	public String cZip4BaseExpDate;
	public String cCityBaseVer;
	public String cCityBaseDate;
	public String cCityBaseExpDate;
	public String cCZdBTimeStamp;
	public String cCZdBPlatform;
	public String cLOTBaseVer;
	public String cLOTBaseDate;
	public String cLOTProdName;
	public String cLOTCfg;
	public String cOSVersion;
	public String cTotalMemory;
	public String cAvailMemory;
	public String cProcessorType;
	public String cCSDVersion;
	public String cOSType;
	public String cLACSProdName;
	public String cLACSVersion;
	public String cLACSBaseDate;
	public String cSuiteLinkProdName;
	public String cSuiteLinkVersion;
	public String cSuiteLinkBaseDate;
	public String cSuiteLinkBaseExpDate;
	public String cPreciselyIDDate;
	public String CPUID;
	public String CPUID2;
	public String CPUID3;
	public String CPUID4;
	public String CPUID5;
	public String CPUID6;
	public String CPUID7;
	public String CPUID8;
	public String CPUID9;
	public String CPUID10;
	public String cDPVBaseDate;
	public String cEWSBaseDate;
	public String cRDIBaseDate;
	public String cDBBuildDate;
	public String cSCBuildDate;
	public int iInitRtnCode;
	public String cAssignDPVDNA;
	public String cAssignDPVNSL;
	public String cAssignDPVNDD;
	public String cAssignDPVTHRWBK;
	public String cAssignRankSuggestions;
	public String cStandAloneUnit;
	public String cStandAlonePMB;
	public int iSetupReturnCode;
	/**
	 * Parsed from the INIT_MODE property in setupDataInit, default 0; the constructor forces
	 * cCacheSize to "OFF" when it is 1.
	 */
	public int initMode;
	public String assignVMBlock;
	/**
	 * Order matters: setupDataInit runs first so that its defaults, such as cUppercaseIn,
	 * cStandAlonePMB and cStandAloneUnit, are then replaced by the Preferences values, and the two
	 * cCASSFlag checks at the end run last so they see the final DPV, LACSLink and SuiteLink
	 * settings.
	 */
	public PBFnlSetupData(Configuration configuration) {
		Preferences preferences = configuration.getPreferences();
		setupDataInit(configuration.getProperties());
		// This first value only records the preference; it can still be switched to "OFF" by the
		// checks at the end of the constructor.
		this.cCASSFlag = preferences.isCassFlag() ? "ON" : "OFF" ;
		this.cAssignCR = "ON"; // Always true!
		this.cAssignLOT = preferences.isAssignLot() ? "ON" : "OFF" ;
		this.cAssignPreciselyID = preferences.isAssignPreciselyID() ? "ON" : "OFF" ;
		this.cAssignAbbrevCity = preferences.isAssignAbbreviationCity() ? "ON" : "OFF" ;
		this.cRetDPBC = "ON"; // Always true
		this.cR777Deliverable = preferences.isR777Deliverable() ? "ON" : "OFF" ;
		this.cRemoveNoiseChar= preferences.isRemoveNoiseChars() ? "ON" : "OFF" ;
		this.cProcessFirms = "ON"; // Always true
		this.cRetInputFirm = preferences.isReturnInputFirm() ? "ON" : "OFF" ;
		this.cAllStreetMatching = preferences.isAllStreetMatching() ? "ON" : "OFF" ;
		this.cConvertSecPMB = preferences.isConvertSecToPMB() ? "ON" : "OFF" ;
		// Copied as given, with no "ON"/"OFF" mapping, unlike the boolean preferences around it.
		this.cRetAliStName = preferences.getReturn_Alias_Street();
		// A true preference gives "P"; false gives "A".
		this.cDualAddrSwt = preferences.isPreferPOBoxOverStreet() ? "P" : "A";
		this.cPaddedStringData = "OFF";
		this.cUppercaseIn = "OFF";
		// Any case other than LOWER or MIXED falls to "U", so a new CandidateCase value would be
		// treated as upper case until a branch is added for it.
		if(preferences.getCandidateCasing().getCase() == CandidateCase.LOWER) {
			this.cStandardCase="L";
		} else if (preferences.getCandidateCasing().getCase() == CandidateCase.MIXED) {
			this.cStandardCase="M";
		} else {
			this.cStandardCase="U";
		}
		this.cAssignEWS = preferences.isEarlyWarningSystem() ? "ON" : "OFF" ;
		this.cAssignRDI = preferences.isResidentialDeliveryIndicator() ? "ON" : "OFF" ;
		this.cAssignSuiteLink = preferences.isSuiteLinkIndicator() ? "ON" : "OFF" ;
		// Taken as given from the preference, like cRetAliStName.
		this.cRetSLKinputSecdry = preferences.getReturn_SLK_Secondary();
		this.cSuiteLinkShutdown = "S";
		this.cAssignLACSLink = preferences.isLACSLinkIndicator() ? "ON" : "OFF" ;
		// The null check comes first so a missing processing mode falls to the else branch instead
		// of throwing; only the exact string "I" selects the first set, so for example "i" or "B"
		// gets the "L" values and an empty cCacheSize.
		if ((preferences.getProcessingMode() != null) && preferences.getProcessingMode().equals("I")) {
			cDPVBufSize = "P";
			cSuiteLinkSmallMem = "U";
			cLACSLinkProcessing = "U";
			cCacheSize="OFF";
		} else {
			cSuiteLinkSmallMem = "L";
			cLACSLinkProcessing = "L";
			cDPVBufSize = "L";
			cCacheSize = "";
		}
		// initMode was read from INIT_MODE in setupDataInit before this constructor body ran, so
		// this check sees the configured value and overrides either cache choice made just above.
		if(initMode == 1) {
			cCacheSize = "OFF";
		}
		// With the DPV indicator off the result is "OFF" whatever file mode is set; with it on,
		// resolveDPVFileMode turns the mode name into its code.
		if (preferences.isDPVIndicator()) {
			this.cAssignDPV = resolveDPVFileMode(preferences.getDPV());
		} else {
			this.cAssignDPV = "OFF";
		}
		this.cAssignCMRA = preferences.isDPVCMRA() ? "ON" : "OFF" ;
		this.cAssignDPVPBSA = preferences.isDPVPBSA() ? "ON" : "OFF" ;
		this.cAssignDPVNoStat = preferences.isDPVNoStat() ? "ON" : "OFF" ;
		this.cAssignDPVTie= preferences.isDPVTieBreak() ? "ON" : "OFF" ;
		this.cAssignDPVVacant = preferences.isDPVVacant() ? "ON" : "OFF" ;
		this.cAssignDPVDNA = preferences.isDPVDNA() ? "ON" : "OFF" ;
		this.cAssignDPVTHRWBK = preferences.isDPVThrowback() ? "ON" : "OFF" ;
		this.cAssignDPVNSL = preferences.isDPVNSL() ? "ON" : "OFF" ;
		this.cAssignDPVNDD = preferences.isDPVNDD() ? "ON" : "OFF" ;
		// assignVMBlock records the same preference as "Y"/"N"; the block below also changes other
		// fields when it is true.
		this.assignVMBlock = preferences.isVMDatablock() ? "Y" : "N" ;
		this.cDPVShutdownIndicator="W";
		// Runs after the DPV, SuiteLink and LACSLink fields are set from their own preferences and
		// overrides them, so with VM datablock on, DPV becomes "FLT" and both links "ON" even if
		// their preferences were off; this also keeps the link check below from turning CASS off.
		if (preferences.isVMDatablock()) {
			this.cAssignDPV = "FLT";
			this.cAssignSuiteLink = "ON";
			this.cAssignLACSLink = "ON";
		}
		// Tests the preference, not cCASSFlag, so the mailer fields are filled whenever the
		// preference is on, even if the checks below later force cCASSFlag to "OFF"; when the
		// preference is off they stay "" from init.
		if ( preferences.isCassFlag() ) {
			this.cCASSConfiguration="MMM";
			this.cMailerName = preferences.getMailerName();
			this.cMailerAddress = preferences.getMailerAddress();
			this.cMailerAddress2 = preferences.getMailerAddress2();
			this.cMailerAddress3 = preferences.getMailerAddress3();
			this.cMailerAddress4 = preferences.getMailerAddress4();
			this.cMailerCityLine = preferences.getMailerCityLine();
		}
		this.cLogLevel = preferences.getLog_Level();
		this.cStandAlonePMB = preferences.isStandAlonePMB() ? "Y" : "N" ;
		this.cStandAloneUnit = preferences.isStandAloneUnit() ? "Y" : "N" ;
		// cCASSFlag stays "ON" only if LACSLink and SuiteLink are both "ON" and DPV is anything
		// but "OFF"; for example DPV indicator off gives cAssignDPV "OFF" and forces CASS off,
		// while "SPL" or "FLT" keep it on.
		if (cCASSFlag.equals("ON")  && (!cAssignLACSLink.equals("ON") || !cAssignSuiteLink.equals("ON") || cAssignDPV.equals("OFF"))) {
			cCASSFlag = "OFF";
			logger.debug("CASS Forced OFF because of *Link option(s).");
		}
		// A second, separate condition: with CASS still on, a maximum of 2 or more returned
		// candidates turns it off; a maximum of 1 or less leaves it unchanged.
		if (cCASSFlag.equals("ON") && (preferences.getMaxReturnedCandidates() > 1) ) {
			cCASSFlag = "OFF";
			logger.debug("CASS Forced OFF because of Maximum records to return > 1.");
		}
	}

	/**
	 * Maps a DPV file mode name to the code stored in cAssignDPV: "SPLIT" gives "SPL", "FULL"
	 * gives "ON", "FLAT" gives "FLT". Any other non-empty text is returned unchanged, so "ABC"
	 * stays "ABC". Null or "" gives "FLT". The isNotEmpty test also guards the switch, which would
	 * throw on a null string.
	 */
	private String resolveDPVFileMode(String dpvFileMode) {
		if(StringUtils.isNotEmpty(dpvFileMode)) {
			String type = null;
			switch (dpvFileMode) {
				case "SPLIT":
					type = "SPL";
					break;
				case "FULL":
					type = "ON";
					break;
				case "FLAT":
					type = "FLT";
					break;
				default:
					type = dpvFileMode;
			}
			return type;
		}
		// By default we select FLAT always
		return "FLT";
	}

	/**
	 * Resets the fields to "" or 0, except cSuggestionCount "10" and cAssignRankSuggestions "N",
	 * so that later code and toString see empty strings instead of null for anything not assigned
	 * afterwards; setupDataInit calls it before filling values, so its defaults are the base that
	 * later assignments replace.
	 */
	private void init() {
		initMode = 0;
		cSuggestionCount = "10";
		cAssignRankSuggestions = "N";
		cMessageCode = "";
		cCityFileName = "";
		cZip4FileName = "";
		cConfigFileName = "";
		cLoadSetup = "";
		cCASSFlag = "";
		cProcessUnassigned = "";
		cAssignCR = "";
		cAssignAbbrevCity = "";
		cAssignLOT = "";
		cAssignPreciselyID = "";
		cRetDPBC = "";
		cCacheSize = "";
		cBegFrame = "";
		cEndFrame = "";
		cStandardCase = "";
		cDualAddrSwt = "";
		cRetAliStName = "";
		cPaddedStringData = "";
		cProcessLOTOnly = "";
		cUppercaseIn = "";
		cRemoveNoiseChar = "";
		cProcessFirms = "";
		cRetInputFirm = "";
		cAllStreetMatching = "";
		cMaxExcpTblEntries = "";
		cStatFileNameSetup = "";
		c3553FileNameSetup = "";
		cCASSCompName = "";
		cCASSProdName = "";
		cCASSProdVer = "";
		cZ4ChngCertCompName = "";
		cZ4ChngProdName = "";
		cZ4ChngProdVer = "";
		cLOTCertCompName = "";
		cLOTCertProdName = "";
		cLOTCertProdVer = "";
		cMailerName = "";
		cMailerAddress = "";
		cMailerCityLine = "";
		cCASSConfiguration = "";
		cBatchRptOpt = "";
		c3553RptOpt = "";
		cRptFileName = "";
		cRptTitle = "";
		cAddrDtlRptType = "";
		cAddrDtlRptIsol = "";
		lAddrDtlRptIsolPageLen = 0;
		lAddrDtlRptIsolMaxRec = 0;
		lAddrDtlRptIsolNthRec = 0;
		cAddrDtlRptSugg = "";
		cAddrDtlRptInfo = "";
		cLogFileName = "";
		cLogLevel = "";
		cSoftwareKey = "";
		cExceptionTblFileName = "";
		cEWSFileName = "";
		cLOTFileName = "";
		cDPVFilePath = "";
		cRDIFilePath = "";
		cLACSLinkFilePath = "";
		cSuiteLinkFilePath = "";
		cDPVKeyName = "";
		cLACSLinkKey = "";
		cOSSelected = "";
		cAssignDPV = "";
		cAssignDPVTie = "";
		cAssignDPVNoStat = "";
		cAssignRDI = "";
		cAssignEWS = "";
		cAssignCMRA = "";
		cAssignLACSLink = "";
		cAssignSuiteLink = "";
		cDPVBufSize = "";
		cMailerAddress2 = "";
		cMailerAddress3 = "";
		cMailerAddress4 = "";
		cPSBData = "";
		cPSBCity = "";
		cSLKOverride = "";
		cSuiteLinkSmallMem = "";
		cSuiteLinkShutdown = "";
		cLACSLinkProcessing = "";
		cDPVShutdownIndicator = "";
		cAssignDPVVacant = "";
		cRetSLKinputSecdry = "";
		cAssignDPVPBSA = "";
		cR777Deliverable = "";
		cConvertSecPMB = "";
		sErrorNum = 0;
		lPCL74Error = 0;
		cMessageLevel = "";
		pFileName = "";
		cCassEngineVersion = "";
		cEngineBuild = "";
		cEngineExpDate = "";
		cZip4BaseVer = "";
		cZip4BaseDate = "";
		cZip4BaseExpDate = "";
		cCityBaseVer = "";
		cCityBaseDate = "";
		cCityBaseExpDate = "";
		cCZdBTimeStamp = "";
		cCZdBPlatform = "";
		cLOTBaseVer = "";
		cLOTBaseDate = "";
		cLOTProdName = "";
		cLOTCfg = "";
		cOSVersion = "";
		cTotalMemory = "";
		cAvailMemory = "";
		cProcessorType = "";
		cCSDVersion = "";
		cOSType = "";
		cLACSProdName = "";
		cLACSVersion = "";
		cLACSBaseDate = "";
		cSuiteLinkProdName = "";
		cSuiteLinkVersion = "";
		cSuiteLinkBaseDate = "";
		cSuiteLinkBaseExpDate = "";
		cPreciselyIDDate = "";
		CPUID = "";
		CPUID2 = "";
		CPUID3 = "";
		CPUID4 = "";
		CPUID5 = "";
		CPUID6 = "";
		CPUID7 = "";
		CPUID8 = "";
		CPUID9 = "";
		CPUID10 = "";
		cDPVBaseDate = "";
		cEWSBaseDate = "";
		cRDIBaseDate = "";
		cDBBuildDate = "";
		cSCBuildDate = "";
		iInitRtnCode = 0;
		cAssignDPVDNA = "";
		cAssignDPVNSL = "";
		cAssignDPVNDD = "";
		cAssignDPVTHRWBK = "";
		cStandAloneUnit = "";
		cStandAlonePMB = "";
		iSetupReturnCode = 0;
		assignVMBlock = "";
	}

	/**
	 * Two-level lookup by enum name: the property named by propName wins, then the one named by
	 * propNameDefault, then defaultValue. For example with only SOFTWARE_KEY set, asking for
	 * SOFTWARE_KEY_LINUX with SOFTWARE_KEY as fallback returns the SOFTWARE_KEY value.
	 */
	private String getValue(Configuration.Keys propName, Configuration.Keys propNameDefault, String defaultValue, java.util.Properties properties) {
		return properties.getProperty(propName.name(), properties.getProperty(propNameDefault.name(),defaultValue));
	}

	/**
	 * Reads the directory from property path1, falling back to path2; if both are absent or the
	 * value is empty it returns "" rather than a path. Otherwise fileName is joined on and the
	 * result made absolute, so DATA_PATH "data" with "city.dir" resolves against the working
	 * directory to something like "<cwd>/data/city.dir", and an empty fileName returns just the
	 * absolute directory.
	 */
	private String getPathWithOverride(String path1, String path2, String fileName, java.util.Properties properties) {
		String path = properties.getProperty(path1, properties.getProperty(path2));
		if(StringUtils.isNotEmpty(path)) {
			return Paths.get(path, fileName).toAbsolutePath().toString();
		}
		return "";
	}

	/**
	 * Fills the configuration-driven fields; it must run before the preference mapping in the
	 * constructor, and its own first step, init, must come before the assignments below or they
	 * would be cleared again.
	 */
	private void setupDataInit(java.util.Properties p) {
		this.init();
		// Integer.parseInt throws NumberFormatException if INIT_MODE is set to non-numeric text,
		// which would abort construction; a missing property gives 0.
		this.initMode = Integer.parseInt(p.getProperty(Configuration.Keys.INIT_MODE.name(), "0"));
		// The city, ZIP+4 and EWS files pass DATA_PATH as both keys, so they have no separate
		// override and become "" when DATA_PATH is unset.
		cZip4FileName = getPathWithOverride(Configuration.Keys.DATA_PATH.name(), Configuration.Keys.DATA_PATH.name(),  "zip4us.dir", p);
		cCityFileName = getPathWithOverride(Configuration.Keys.DATA_PATH.name(), Configuration.Keys.DATA_PATH.name(),  "city.dir", p);
		cEWSFileName = getPathWithOverride(Configuration.Keys.DATA_PATH.name(), Configuration.Keys.DATA_PATH.name(),  "ews.txt", p);
		// Each of these has its own path property that, when set, takes precedence over DATA_PATH;
		// DPV, RDI, LACS and SuiteLink get a directory only, because their file name argument is
		// "".
		cLOTFileName =  getPathWithOverride(Configuration.Keys.ELOT_DATA_PATH.name(), Configuration.Keys.DATA_PATH.name(),"elot.dir", p);
		cDPVFilePath =  getPathWithOverride(Configuration.Keys.DPV_DATA_PATH.name(), Configuration.Keys.DATA_PATH.name(), "", p);
		cRDIFilePath =  getPathWithOverride(Configuration.Keys.RDI_DATA_PATH.name(), Configuration.Keys.DATA_PATH.name(), "", p);
		cLACSLinkFilePath =  getPathWithOverride(Configuration.Keys.LACS_DATA_PATH.name(), Configuration.Keys.DATA_PATH.name(), "", p);
		cSuiteLinkFilePath =  getPathWithOverride(Configuration.Keys.SUITELINK_DATA_PATH.name(), Configuration.Keys.DATA_PATH.name(), "", p);
		// These repeat values that init has already set, and the constructor later replaces
		// cUppercaseIn with "OFF" again.
		cSuggestionCount = "10";
		cAssignRankSuggestions = "N";
		cMessageCode = "";
		cLoadSetup = "N0L0AD";
		cUppercaseIn = "OFF";
		c3553RptOpt = "OFF";
		cAddrDtlRptType = "OFF";
		cAddrDtlRptIsol = "OFF";
		cBatchRptOpt = "OFF";
		cLogFileName = "fnl_log.txt";
		cRptFileName = "fnl_BatchRpt.txt";
		cCASSCompName = "Precisely";
		cCASSProdName = "Global Address Management";
		cCASSProdVer = "20.10.00";
		// The security keys are read directly from the properties; an absent key falls back to the
		// class constants, while a key set to "" stays "".
		cDPVKeyName = p.getProperty(Configuration.Keys.DPV_SECURITY_KEY.name(), DEFAULT_DPV_SECURITY_KEY);
		cLACSLinkKey = p.getProperty(Configuration.Keys.LACS_SECURITY_KEY.name(), DEFAULT_LACS_SECURITY_KEY);
		// The os.name system property is lower-cased and checked for substrings in a fixed order,
		// and the first match wins, so "Windows 10" takes the first branch and an OS name matching
		// none of them, such as "Linux", takes the last.
		String os = System.getProperty("os.name").toLowerCase();
		if (os.indexOf("win") >= 0) {
			// Each branch calls getValue with its own platform key first, then SOFTWARE_KEY, then
			// its literal default, so a single SOFTWARE_KEY property serves any platform that has
			// no platform-specific key.
			this.cSoftwareKey = this.getValue(	Configuration.Keys.SOFTWARE_KEY_WIN,
					Configuration.Keys.SOFTWARE_KEY,
					"SOFTWARE_KEY_WIN_PLACEHOLDER", p);
		}
		else if(os.indexOf("aix") >= 0) {
			// This branch looks up SOFTWARE_KEY_WIN first, as the Windows branch does, then
			// SOFTWARE_KEY.
			this.cSoftwareKey = this.getValue(	Configuration.Keys.SOFTWARE_KEY_WIN,
					Configuration.Keys.SOFTWARE_KEY,
					"SOFTWARE_KEY_AIX_PLACEHOLDER", p);
		}
		else if(os.indexOf("hp") >= 0) {
			this.cSoftwareKey = this.getValue(	Configuration.Keys.SOFTWARE_KEY_HP,
					Configuration.Keys.SOFTWARE_KEY,
					"SOFTWARE_KEY_HP_PLACEHOLDER", p);
		}
		else if(os.indexOf("sunos") >= 0) {
			this.cSoftwareKey = this.getValue(	Configuration.Keys.SOFTWARE_KEY_SOLARIS,
					Configuration.Keys.SOFTWARE_KEY,
					"SOFTWARE_KEY_SOLARIS_PLACEHOLDER", p);
		}
		else {
			this.cSoftwareKey = this.getValue(	Configuration.Keys.SOFTWARE_KEY_LINUX,
					Configuration.Keys.SOFTWARE_KEY,
					"SOFTWARE_KEY_LINUX_PLACEHOLDER", p);
		}
		// Provisional defaults; the constructor sets both again from the standalone PMB and unit
		// preferences.
		cStandAlonePMB = "N";
		cStandAloneUnit = "N";
	}

	/**
	 * Writes the version, build date, database vintage and system information fields into the
	 * caller's map under fixed key names, replacing any entries already stored under those names.
	 * The constructor only clears these fields to "", so until other code assigns them the map
	 * receives empty strings.
	 */
	public void setOptionsOut(HashMap<String, String> options) {
		options.put("CASSEngineVersion"  , cCassEngineVersion);
		options.put("EngineBuildDate"    , cEngineBuild);
		options.put("EngineExpireDate"   , cEngineExpDate);
		options.put("ZIP4DBVersion"      , cZip4BaseVer);
		options.put("ZIP4DBVintage"      , cZip4BaseDate);
		options.put("ZIP4DBExpire"       , cZip4BaseExpDate);
		options.put("ZIP4DBBuildDate"    , cDBBuildDate);
		options.put("CityDBVersion"      , cCityBaseVer);
		options.put("CityDBVintage"      , cCityBaseDate);
		options.put("CityDBExpire"       , cCityBaseExpDate);
		options.put("CZTimeStamp"        , cCZdBTimeStamp);
		options.put("CZPlatform"         , cCZdBPlatform);
		options.put("LotDBVersion"       , cLOTBaseVer);
		options.put("LotDBVintage"       , cLOTBaseDate);
		options.put("LotName"            , cLOTProdName);
		options.put("LotConfig"          , cLOTCfg);
		options.put("DPVDBVintage"       , cDPVBaseDate);
		options.put("EWSDBVintage"       , cEWSBaseDate);
		options.put("RDIDBVintage"       , cRDIBaseDate);
		options.put("LACSDBVersion"      , cLACSVersion);
		options.put("LACSDBVintage"      , cLACSBaseDate);
		options.put("LACSName"           , cLACSProdName);
		options.put("SuiteLinkName"      , cSuiteLinkProdName);
		options.put("SuiteLinkDBVersion" , cSuiteLinkVersion);
		options.put("SuiteLinkDBVintage" , cSuiteLinkBaseDate);
		options.put("SuiteLinkDBExpire"  , cSuiteLinkBaseExpDate);
		options.put("PreciselyIDDate", cPreciselyIDDate);
		options.put("OSVersion", cOSVersion);
		options.put("TotalMemory", cTotalMemory);
		options.put("AvailableMemory", cAvailMemory);
		options.put("ProcessorType", cProcessorType);
		options.put("OSServicePack", cCSDVersion);
		options.put("OSType", cOSType);
		// Unlike the entries above, StateCutBuildDate is added only when it is non-null and
		// non-empty, so callers must allow for the key being absent.
		if(cSCBuildDate != null && cSCBuildDate.length() != 0) {
			options.put("StateCutBuildDate", cSCBuildDate);
		}
	}

	/**
	 * Lists fields explicitly rather than by reflection, so a new field appears here only once an
	 * append call is added for it. The text includes cSoftwareKey, cDPVKeyName and cLACSLinkKey,
	 * which matters wherever this string is written out.
	 */
	@Override
	public String toString() {
		// ToStringBuilder's default style gives the class name and identity hash followed by
		// name=value pairs in brackets, with null values shown as <null>.
		return new ToStringBuilder(this)
				.append("cCityFileName", cCityFileName)
				.append("cZip4FileName", cZip4FileName)
				.append("cConfigFileName", cConfigFileName)
				.append("cLoadSetup", cLoadSetup)
				.append("cCASSFlag", cCASSFlag)
				.append("cProcessUnassigned", cProcessUnassigned)
				.append("cAssignCR", cAssignCR)
				.append("cAssignAbbrevCity", cAssignAbbrevCity)
				.append("cAssignLOT", cAssignLOT)
				.append("cAssignPreciselyID", cAssignPreciselyID)
				.append("cRetDPBC", cRetDPBC)
				.append("cCacheSize", cCacheSize)
				.append("cBegFrame", cBegFrame)
				.append("cEndFrame", cEndFrame)
				.append("cStandardCase", cStandardCase)
				.append("cDualAddrSwt", cDualAddrSwt)
				.append("cRetAliStName", cRetAliStName)
				.append("cPaddedStringData", cPaddedStringData)
				.append("cProcessLOTOnly", cProcessLOTOnly)
				.append("cUppercaseIn", cUppercaseIn)
				.append("cRemoveNoiseChar", cRemoveNoiseChar)
				.append("cProcessFirms", cProcessFirms)
				.append("cRetInputFirm", cRetInputFirm)
				.append("cAllStreetMatching", cAllStreetMatching)
				.append("cSuggestionCount", cSuggestionCount)
				.append("cMaxExcpTblEntries", cMaxExcpTblEntries)
				.append("cStatFileNameSetup", cStatFileNameSetup)
				.append("c3553FileNameSetup", c3553FileNameSetup)
				.append("cCASSCompName", cCASSCompName)
				.append("cCASSProdName", cCASSProdName)
				.append("cCASSProdVer", cCASSProdVer)
				.append("cZ4ChngCertCompName", cZ4ChngCertCompName)
				.append("cZ4ChngProdName", cZ4ChngProdName)
				.append("cZ4ChngProdVer", cZ4ChngProdVer)
				.append("cLOTCertCompName", cLOTCertCompName)
				.append("cLOTCertProdName", cLOTCertProdName)
				.append("cLOTCertProdVer", cLOTCertProdVer)
				.append("cMailerName", cMailerName)
				.append("cMailerAddress", cMailerAddress)
				.append("cMailerCityLine", cMailerCityLine)
				.append("cCASSConfiguration", cCASSConfiguration)
				.append("cBatchRptOpt", cBatchRptOpt)
				.append("c3553RptOpt", c3553RptOpt)
				.append("cRptFileName", cRptFileName)
				.append("cRptTitle", cRptTitle)
				.append("cAddrDtlRptType", cAddrDtlRptType)
				.append("cAddrDtlRptIsol", cAddrDtlRptIsol)
				.append("lAddrDtlRptIsolPageLen", lAddrDtlRptIsolPageLen)
				.append("lAddrDtlRptIsolMaxRec", lAddrDtlRptIsolMaxRec)
				.append("lAddrDtlRptIsolNthRec", lAddrDtlRptIsolNthRec)
				.append("cAddrDtlRptSugg", cAddrDtlRptSugg)
				.append("cAddrDtlRptInfo", cAddrDtlRptInfo)
				.append("cLogFileName", cLogFileName)
				.append("cLogLevel", cLogLevel)
				.append("cSoftwareKey", cSoftwareKey)
				.append("cExceptionTblFileName", cExceptionTblFileName)
				.append("cEWSFileName", cEWSFileName)
				.append("cLOTFileName", cLOTFileName)
				.append("cDPVFilePath", cDPVFilePath)
				.append("cRDIFilePath", cRDIFilePath)
				.append("cLACSLinkFilePath", cLACSLinkFilePath)
				.append("cSuiteLinkFilePath", cSuiteLinkFilePath)
				.append("cDPVKeyName", cDPVKeyName)
				.append("cLACSLinkKey", cLACSLinkKey)
				.append("cOSSelected", cOSSelected)
				.append("cAssignDPV", cAssignDPV)
				.append("cAssignDPVTie", cAssignDPVTie)
				.append("cAssignDPVNoStat", cAssignDPVNoStat)
				.append("cAssignRDI", cAssignRDI)
				.append("cAssignEWS", cAssignEWS)
				.append("cAssignCMRA", cAssignCMRA)
				.append("cAssignLACSLink", cAssignLACSLink)
				.append("cAssignSuiteLink", cAssignSuiteLink)
				.append("cDPVBufSize", cDPVBufSize)
				.append("cMailerAddress2", cMailerAddress2)
				.append("cMailerAddress3", cMailerAddress3)
				.append("cMailerAddress4", cMailerAddress4)
				.append("cPSBData", cPSBData)
				.append("cPSBCity", cPSBCity)
				.append("cSLKOverride", cSLKOverride)
				.append("cSuiteLinkSmallMem", cSuiteLinkSmallMem)
				.append("cSuiteLinkShutdown", cSuiteLinkShutdown)
				.append("cLACSLinkProcessing", cLACSLinkProcessing)
				.append("cDPVShutdownIndicator", cDPVShutdownIndicator)
				.append("cAssignDPVVacant", cAssignDPVVacant)
				.append("cRetSLKinputSecdry", cRetSLKinputSecdry)
				.append("cAssignDPVPBSA", cAssignDPVPBSA)
				.append("cR777Deliverable", cR777Deliverable)
				.append("cConvertSecPMB", cConvertSecPMB)
				.append("sErrorNum", sErrorNum)
				.append("lPCL74Error", lPCL74Error)
				.append("cMessageLevel", cMessageLevel)
				.append("cMessageCode", cMessageCode)
				.append("pFileName", pFileName)
				.append("cCassEngineVersion", cCassEngineVersion)
				.append("cEngineBuild", cEngineBuild)
				.append("cEngineExpDate", cEngineExpDate)
				.append("cZip4BaseVer", cZip4BaseVer)
				.append("cZip4BaseDate", cZip4BaseDate)
				.append("cZip4BaseExpDate", cZip4BaseExpDate)
				.append("cCityBaseVer", cCityBaseVer)
				.append("cCityBaseDate", cCityBaseDate)
				.append("cCityBaseExpDate", cCityBaseExpDate)
				.append("cCZdBTimeStamp", cCZdBTimeStamp)
				.append("cCZdBPlatform", cCZdBPlatform)
				.append("cLOTBaseVer", cLOTBaseVer)
				.append("cLOTBaseDate", cLOTBaseDate)
				.append("cLOTProdName", cLOTProdName)
				.append("cLOTCfg", cLOTCfg)
				.append("cOSVersion", cOSVersion)
				.append("cTotalMemory", cTotalMemory)
				.append("cAvailMemory", cAvailMemory)
				.append("cProcessorType", cProcessorType)
				.append("cCSDVersion", cCSDVersion)
				.append("cOSType", cOSType)
				.append("cLACSProdName", cLACSProdName)
				.append("cLACSVersion", cLACSVersion)
				.append("cLACSBaseDate", cLACSBaseDate)
				.append("cSuiteLinkProdName", cSuiteLinkProdName)
				.append("cSuiteLinkVersion", cSuiteLinkVersion)
				.append("cSuiteLinkBaseDate", cSuiteLinkBaseDate)
				.append("cSuiteLinkBaseExpDate", cSuiteLinkBaseExpDate)
				.append("CPUID", CPUID)
				.append("CPUID2", CPUID2)
				.append("CPUID3", CPUID3)
				.append("CPUID4", CPUID4)
				.append("CPUID5", CPUID5)
				.append("CPUID6", CPUID6)
				.append("CPUID7", CPUID7)
				.append("CPUID8", CPUID8)
				.append("CPUID9", CPUID9)
				.append("CPUID10", CPUID10)
				.append("cDPVBaseDate", cDPVBaseDate)
				.append("cEWSBaseDate", cEWSBaseDate)
				.append("cRDIBaseDate", cRDIBaseDate)
				.append("cDBBuildDate", cDBBuildDate)
				.append("cSCBuildDate", cSCBuildDate)
				.append("iInitRtnCode", iInitRtnCode)
				.append("cAssignDPVDNA", cAssignDPVDNA)
				.append("cAssignDPVNSL", cAssignDPVNSL)
				.append("cAssignDPVNDD", cAssignDPVNDD)
				.append("cAssignDPVTHRWBK", cAssignDPVTHRWBK)
				.append("cAssignRankSuggestions", cAssignRankSuggestions)
				.append("cStandAloneUnit", cStandAloneUnit)
				.append("cStandAlonePMB", cStandAlonePMB)
				.append("iSetupReturnCode", iSetupReturnCode)
				.append("initMode", initMode)
				.append("assignVMBlock", assignVMBlock)
				.toString();
	}
}
