/*
 * Holds the string constants shared across the addressing code: resource file and extension names,
 * setting key names, a default batch size, operating-system name fragments, native library file
 * names and per-platform default software keys. The class only holds values; the program reads
 * them from the fields.
 */
package com.lanrarix.addressing.util;

/**
 * Every member is a public static final String, so callers reach values through the class name and
 * no instance state exists.
 */
public class CommonConstants {

    public static final String FIELD_NOT_SUPPORTED_COUNTRY = "noSupportedField.csv";
    public static final String WORLD = "World";
    public static final String WORLD_ENTITY = "XWG";

    public static final String VA_VERINFO_IDENTIFIER = "";

    public static final String WORLD_2_LETTER = "XW";

    /**
     * These are compile-time constants, so Java copies their values into each class that uses
     * them; after changing a value, recompile those classes too.
     */
    public static final String UNDERSCORE = "_";
    public static final String GTA = "GTA";
    public static final String GAV = "GAV";
    public static final String RDX = ".rdx";
    public static final String LIBRARIES = "libraries";
    public static final String CLASSLOADER = "classloader";
    public static final String LIBRARY_LOADING_STRATEGY = "LIBRARY_LOADING_STRATEGY";
    public static final String LIB_FIRST_FOUND = "LIB_FIRST_FOUND";
    public static final String CONFIG_LOCATION = "config.location";
    public static final String RES_LOCATION = "res.location";
    public static final String SDK_LOCATION = "sdk.location";

    public static final String MAXIMUM_BATCH_SIZE = "MAXIMUM_BATCH_SIZE";
    /**
     * The batch size is kept as text, so numeric use needs parsing, e.g. Integer.parseInt gives
     * 100.
     */
    public static final String MAXIMUM_BATCH_SIZE_VALUE = "100";

    public static final String RES_LOCATION_US = "res.location.us";
    public static final String BLANK = "";
    public static final String LIB = "lib";
    public static final String SDK = "sdk";
    /**
     * This matches the standard Java system property key that System.getProperty uses to report
     * the operating system name.
     */
    public static final String OS_NAME = "os.name";
    /**
     * The platform fragments below are all lowercase.
     */
    public static final String WIN = "win";
    public static final String WIN64 = "win64";
    public static final String ADDRSCAN_DLL = "AddrScan.dll";
    public static final String PRECISELYID_DLL = "PreciselyIDf.dll";
    public static final String SINGLELINE_DLL = "Singleline64MT.dll";
    public static final String AIX = "aix";
    public static final String AIX64 = "aix64";
    public static final String HP = "hp";
    public static final String HPIT64 = "hpit64";
    public static final String SUNOS = "sunos";
    public static final String SOLARIS64 = "solaris64";
    public static final String LINUX64 = "linux64";

    /**
     * Windows library names end in .dll, while the Unix-style names further down end in .so.
     */
    public static final String DPVDLL_DLL = "DPVDll.dll";

    public static final String LACSF_DLL = "LACSF.dll";

    public static final String PBELOT_DLL = "pbelot.dll";

    public static final String STELINK_DLL = "SteLinkf.dll";

    public static final String RDIF_DLL = "RDIf.dll";

    public static final String PBFN_DLL = "pbfn.dll";

    public static final String FINALISTJNI_DLL = "finalist.dll";

    public static final String FINALIST_SO = "libpbfn.so";

    public static final String LIBADDRSCAN_SO = "libaddrscan.so";

    public static final String LIBSINGLELINE_SO = "libsinglelineMT.so";

    public static final String FINALISTJNI_SO = "libfinalist.so";

    public static final String MULTI_MATCH_COUNT = "MultimatchCount";

    /**
     * One default key exists for each platform family also named above: Windows, AIX, HP, Solaris
     * and Linux.
     */
    public static final String DEFAULT_SOFTWARE_KEY_WIN = "YOUR_SOFTWARE_KEY_WIN";

    public static final String DEFAULT_SOFTWARE_KEY_AIX = "YOUR_SOFTWARE_KEY_AIX";

    public static final String DEFAULT_SOFTWARE_KEY_HP = "YOUR_SOFTWARE_KEY_HP";

    public static final String DEFAULT_SOFTWARE_KEY_SOLARIS = "YOUR_SOFTWARE_KEY_SOLARIS";

    public static final String DEFAULT_SOFTWARE_KEY_LINUX = "YOUR_SOFTWARE_KEY_LINUX";
}
