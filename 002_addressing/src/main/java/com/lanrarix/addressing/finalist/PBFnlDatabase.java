/*
 * Serves as both the request and the result record for an address lookup, with every value in
 * public fields. The constructor calls init, which sets the strings to empty and fills the numeric
 * defaults. A caller then fills lastline, streetName, rangeLow and aptNumber and calls setJniOpts.
 * That call classifies which of those fields are present into the opts code, splits a
 * city-and-state last line, clears "*" wildcards and, for number-plus-street requests, sets mode
 * through whichMode. dumpData prints an array of such records field by field.
 */
package com.lanrarix.addressing.finalist;

import java.io.Serializable;

public class PBFnlDatabase extends Object implements Serializable {
	/**
	 * Set only by setJniOpts: -1 at its start, then one of 0, 1, 2, 3, 4, 6, 7 or 8 on return;
	 * init does not reset it.
	 */
	public int opts;
	public String lastline;
	public int LLCount;
	public String streetName;
	public String preferredCity;
	public int mailingInd;
	public int zipType;
	public String zipcode;
	public String cityName;
	public String stateAbbreviation; 
	public String countyName;
	public String rangeLow;
	public String rangeHi;
	public String preDir;
	public String posDir;
	public String suffix;
	public String carrRte;
	public String eob;
	public String zip4Low; 
	public String zip4Hi;
	public int lSecRangeCnt;
	public String alias;
	public String urbname;
	public String alternate;
	public String unit; 
	public String multipleP4;
	public int lFirmCnt;
	public String firm;
	public String firmzip4;
	public String javaObjPath;
	public String aptNumber;
    
	/**
	 * Changed only by init, which sets STREET_MODE, and by setJniOpts in the
	 * number-without-apartment case; otherwise it keeps its earlier value.
	 */
	public int mode;
	public int POB_MODE = 0;
	public int STREET_MODE = 1;
	public int RR_MODE = 2;
	
	public PBFnlDatabase() {
		init();
	}
	/**
	 * Public, so it can be called again to reuse a record; it leaves opts, lSecRangeCnt and
	 * lFirmCnt as they were.
	 */
	public void init() {
		javaObjPath = "PBFnlDatabase";
		mode = STREET_MODE;
		LLCount = 100;
		preferredCity = new String(""); 
		mailingInd = 32; 
		zipType = 3;
		zipcode = new String("");
		cityName = new String(""); 
		countyName = new String(""); 
		stateAbbreviation = new String(""); 
		streetName= new String(""); 
		rangeLow = new String(""); 
		rangeHi= new String(""); 
		preDir= new String(""); 
		posDir= new String(""); 
		suffix= new String(""); 
		carrRte= new String(""); 
		eob= new String(""); 
		zip4Low = new String("");
		zip4Hi = new String("");
		unit = new String("");
		urbname = new String("");
		alternate = new String("");
		alias = new String("");
		multipleP4 = new String("");
		firm = new String("");
		firmzip4 = new String("");
		
		lastline= new String(""); 
		aptNumber = new String("");
	}
	/**
	 * Matches an optional sign, then digits with at most one decimal point and at least one digit
	 * after it; an empty string fails, so a cleared lastline never counts as numeric.
	 */
	private boolean isNumeric(String str) {
	    return str != null && str.matches("[-+]?\\d*\\.?\\d+");
	} 
	public void setMaxCandidates(int Opt) {
		LLCount = Opt;
	}
	/**
	 * Must run after the request fields are filled, because it reads them and rewrites lastline,
	 * cityName, stateAbbreviation and the "*" wildcards. A null field throws, and init sets all of
	 * them to empty.
	 */
	public int setJniOpts(String path) {
        // Classifies the request from the fields that are filled in and returns the match option code.
        this.javaObjPath = path;
        
        opts = -1;
        
        // The length is taken before lastline may be cleared, so the branch tests below still see
        // the original length.
        int lastLinelen = lastline.length();
        //check whether the last line is a numeric ZIP of up to 5 digits
        if(lastLinelen > 0 && lastLinelen <= 5 && isNumeric(lastline)) { // may be a zip code
            cityName = "";
            stateAbbreviation = "";
        }  else {
            // Split the last line into a city and a trailing two-letter state.
            cityName = lastline.replace(',', ' ');
            // Commas become spaces without changing the length, so indexes into cityName also fit
            // lastline; for "ANYTOWN, ST" the last space is at 8, lastWord is "ST" and cityName
            // becomes "ANYTOWN" after trim.
            String lastWord = lastline.substring(cityName.lastIndexOf(" ")+1);
            if(lastWord.length() != cityName.length() && lastWord.length() == 2) {
                stateAbbreviation = lastWord;
                // When the line has no two-character last word, cityName keeps the whole line and
                // stateAbbreviation keeps whatever value it had before.
                cityName = cityName.substring(0,lastline.length()-3);
                cityName = cityName.trim();
            }
            
            // Clearing lastline makes the later isNumeric tests fail, so a city-and-state line can
            // only end in opts 0, 6 or 7.
            lastline = "";
        }
    	
        if(lastLinelen > 0 && streetName.length() == 0 && rangeLow.length() == 0) {
            // Only one to four digits gives opts 1; five digits skips this test and ends up as 0.
            if(lastLinelen <= 4 && isNumeric(lastline)) {
                // The request being a ZIP4 request and the user has not specified
                // anything else.
                opts = 1;
            } else {
                opts = 0;

                // city, state
                if(cityName.length() != 0 || stateAbbreviation.length() != 0){
                    // Rebuilds the line from the split parts, so "ANYTOWN, ST" comes back as
                    // "ANYTOWN ST".
                    lastline = cityName +" "+stateAbbreviation;
                    lastline = lastline.trim();
                }
            }
        } else if(lastLinelen > 0 && streetName.length() != 0 && rangeLow.length() == 0) {
            // The user has entered a street name. Try just this.
            // Based on the last line entered we decide what
            // Type of request we have.
            if(lastLinelen == 5 && isNumeric(lastline)) {
                opts = 2;
            } else {
                opts = 6;
            }
            
            // The "*" wildcard is removed only after opts is chosen, so the request still counts
            // as having a street.
            if(streetName.equals("*")) streetName = "";
            
        } else if(lastLinelen > 0 && streetName.length() != 0 && rangeLow.length() != 0 && aptNumber.length() == 0) {
        	if(lastLinelen == 5 && isNumeric(lastline)) {
        		opts = 3;
        	} else {
        		opts = 7;
        	}
            
        	mode = whichMode(streetName);
        	
        	if(rangeLow.equals("*")) 
        		rangeLow = "";
        } else if(lastLinelen > 0 && streetName.length() != 0 && rangeLow.length() != 0 && aptNumber.length() != 0) {
        	if(lastLinelen == 5 && isNumeric(lastline)) {
        		opts = 4;
        	} else {
        		opts = 8;
        	}
            
            if(aptNumber.equals("*")) 
            	aptNumber = "";
        } else {
            // Covers an empty last line and a house range given without a street name.
            opts = 0;
        }    
        
    	return opts;
	}
	    
    /**
     * Exact "PO BOX" gives POB_MODE; exactly two words led by "RR" or "HC", such as "RR 5", give
     * RR_MODE; "RR 5 A" has three words and stays STREET_MODE.
     */
    private int whichMode(String streetName){
    	if(streetName.compareTo("PO BOX") == 0)
    		return POB_MODE;
    	String[] parts = streetName.split(" ");
    	if(parts.length == 2 && (parts[0].compareTo("RR") == 0 || parts[0].compareTo("HC") == 0))
    		return RR_MODE;
    	
    	return STREET_MODE;
    }
    
    /**
     * Prints only the records passed in and never this instance; a null array prints nothing, and
     * every element must be non-null.
     */
    public void dumpData(PBFnlDatabase[] records) {
    	if(records != null) {
	        int recCnt = records.length;
	        PBFnlDatabase record;
	        for(int i = 0; i < recCnt; i++) {
	            record = records[i];

	            System.out.println("");
	            System.out.println("record.opts:              "+record.opts);
	            System.out.println("record.lastline:          "+record.lastline);
	            System.out.println("record.LLCount:           "+record.LLCount);
	            System.out.println("record.streetName:        "+record.streetName);
	            System.out.println("record.preferredCity:     "+record.preferredCity);
	            System.out.println("record.mailingInd:        "+record.mailingInd);
	            System.out.println("record.zipType:           "+record.zipType);
	            System.out.println("record.zipcode:           "+record.zipcode);
	            System.out.println("record.cityName:          "+record.cityName);
	            System.out.println("record.stateAbbreviation: "+record.stateAbbreviation);
	            System.out.println("record.countyName:        "+record.countyName);
	            System.out.println("record.rangeLow:          "+record.rangeLow);
	            System.out.println("record.rangeHi:           "+record.rangeHi);
	            System.out.println("record.preDir:            "+record.preDir);
	            System.out.println("record.posDir:            "+record.posDir);
	            System.out.println("record.suffix:            "+record.suffix);
	            System.out.println("record.carrRte:           "+record.carrRte);
	            System.out.println("record.eob:               "+record.eob);
	            System.out.println("record.zip4Low:           "+record.zip4Low);
	            System.out.println("record.zip4Hi:            "+record.zip4Hi);
	            System.out.println("record.lSecRangeCnt:      "+record.lSecRangeCnt);
	            System.out.println("record.alias:             "+record.alias);
	            System.out.println("record.urbname:           "+record.urbname);
	            System.out.println("record.alternate:         "+record.alternate);
	            System.out.println("record.unit:              "+record.unit);
	            System.out.println("record.multipleP4:        "+record.multipleP4);
	            System.out.println("record.lFirmCnt:          "+record.lFirmCnt);
	            System.out.println("record.firm:              "+record.firm);
	            System.out.println("record.firmzip4:          "+record.firmzip4);
	        }
    	}
    }
}
