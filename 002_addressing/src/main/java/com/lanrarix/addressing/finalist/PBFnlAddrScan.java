package com.lanrarix.addressing.finalist;

/**
 * Holds up to six raw input lines, the control options and the parsed outputs for one address
 * scan. Every field starts as "" so the getters and print methods never return or print null.
 */
public class PBFnlAddrScan {
	private String pInline1;
	private String pInline2;
	private String pInline3;
	private String pInline4;
	private String pInline5;
	private String pInline6;
	
	private String pOutline1;
	private String pOutline2;
	private String pOutline3;
	private String pOutline4;
	
	private String urb;
	private String pAddrNdx1;
	private String pAddrNdx2;
	private String pAddrZip4;
	
	// Controls
	private String pAddrOpts;
	private String pAddrTyps;
	private String pAddrRord;
	private String University;
	private String Dormatory;
	private String version;
	
	private String pCombineLines;
	private String pInputLineTypes;
	private String cNoMergeSecPMB;
	private String cSkipFirm;
	private String cSkipUrb;
	private String cSkipCSZ;
	private String cFirmIdx;
	private String cZipIdx;
	private String cUrbIdx;
	private String unUsedLines;
	private String pPath;
	
	/**
	 * This is a copy of the inputs as given. It is indexed 0-5 while the line ids are 1-6.
	 */
	private String [] orgInput;		//input original lines
	
	public PBFnlAddrScan() {
		orgInput = new String[6];
		for (int idx=0;idx<6;idx++) {
			orgInput[idx] = "";
		}
		pInline1 = "";
		pInline2 = "";
		pInline3 = "";
		pInline4 = "";
		pInline5 = "";
		pInline6 = "";
		
		pOutline1="";
		pOutline2="";
		pOutline3="";
		pOutline4="";
		
		// These are the default return options and return order until setRtnOpt or setRtnOrder
		// replaces them.
		pAddrOpts = "95N"; 
		pAddrRord = "N";
		pAddrTyps = "";
		cSkipFirm = "";
		cSkipUrb = "";
		cSkipCSZ = "";
		cNoMergeSecPMB = "";;		//0 = Merge Sec & PMB numbers into street line
		
		pCombineLines = "";
		pInputLineTypes = "";
		pAddrZip4 = "";

		pAddrNdx1 = "";	
		pAddrNdx2 = "";	
		urb = "";
		
		cFirmIdx = "";
		cZipIdx = "";
		cUrbIdx = "";
		unUsedLines = "";
		pPath = "";
	}

	/**
	 * lineId must be 1-6. Any other value throws ArrayIndexOutOfBoundsException at the array
	 * store, before the switch runs.
	 */
	public void	setInput(int lineId, String address) {
		orgInput[lineId-1] = address;
		switch(lineId) {	
			case 1:		pInline1 = address;	break;
			case 2: 	pInline2 = address;	break;
			case 3:		pInline3 = address;	break;
			case 4:		pInline4 = address;	break;
			case 5:		pInline5 = address;	break;
			case 6:		pInline6 = address;	break;
		}
	}
	public void setRtnOpt(String Opt) {
		pAddrOpts = Opt;
	}
	public void setAddrTypes(String Opt) {
        // 0 = Military
        // 1 = PO BOX
        // 2 = Regular
        // 3 = RR, HC, or PSC Military Address
        // 4 = PR to VI Cross-Ref
        // 5 = Multiple 5-Digit
        // 6 = Acceptable Invalid 
        // 7 = Puerto Rico SL Exception
        // ZZ = Default to all address types. 
        // ZZ : Is to be utilized when enabling all Return Address Types
		pAddrTyps = Opt;
	}
	public void	setRtnOrder(String Opt) {
	    // 0 = improved address (default)
	    // 1 = improved address, user specified address (if different)
	    // 2 = user specified address, improved address (if different)
	    // A = all return codes, improved address
	    // A2 = all return codes, user specified address, improved address (if different)
	    // A3 = all return codes, improved address, user specified address (if different)
	    // I = Interpretation Data
	    // I1 = Interpretation Data, improved address (if different)
	    // I2 = Interpretation Data, user specified address (if different)
	    // C = Canadian Return Data (User Input will not be added to the return string)
	    // C1 = Canadian Return Data, improved address
	    // C2 = Canadian Return Data, user specified address
		pAddrRord = Opt;
	}
	public void	setNoMergeSecPMB(String Opt) {
		cNoMergeSecPMB  = Opt;
	}
	public void	setSkipFirm(String Opt) {
		cSkipFirm = Opt;
	}
	public void	setSkipUrb(String Opt) {
		cSkipUrb = Opt;
	}
	public void	setSkipCSZ(String Opt) {
		cSkipCSZ = Opt;
	}
	public void setPath(String path) {	
		pPath = path;
	}
	public String getLabel1() {
		return pOutline1;
	}
	public String getLabel2() {
		return pOutline2;
	}
	public String getLastline() {
		return pOutline3;
	}
	public String getFirm() {
		return pOutline4;
	}
	public String getURB() {
		return urb;
	}
	public String getInline1() {
		return pInline1;
	}
	public String getInline2() {
		return pInline2;
	}
	public String getInline3() {
		return pInline3;
	}
	public String getInline4() {
		return pInline4;
	}
	public String getInline5() {
		return pInline5;
	}
	public String getInline6() {
		return pInline6;
	}
	public String getAddrNdx1() {
		return pAddrNdx1;
	}
	public String getAddrNdx2() {
		return pAddrNdx2;
	}
	public String getZipIdx() {
		return cZipIdx;
	}
	public String getAddrZip4() {
		return pAddrZip4;
	}
	public String getAddrTyps() {
		return pAddrTyps;
	}
	public String getInputLineTypes() {
		return pInputLineTypes;
	}
	public String getFirmIdx() {
		return cFirmIdx;
	}
	public String getUrbIdx() {
		return cUrbIdx;
	}
	public String getCombineLines() {
		return pCombineLines;
	}
	public String getUnusedLines() {
		return unUsedLines;
	}
	/**
	 * idx is 1-based like setInput. A value outside 1-6 throws.
	 */
	public String getInput(int idx) {
		return (orgInput[idx-1]);
	}
	/**
	 * Unlike getInput, an out-of-range idx returns "" instead of throwing.
	 */
	public String getStdOut(int idx) {
		switch(idx) {
			case 1: return getInline1(); 
			case 2: return getInline2(); 
			case 3: return getInline3();
			case 4: return getInline4(); 
			case 5: return getInline5();
			case 6: return getInline6();
		}
		return "";
	}
	
	public void showInput() {
		System.out.println("++++++++++++++++++++++++++++++++++++++++++");
		System.out.println(" < Input >");
		System.out.println(" pAddrOpts:" + pAddrOpts);
		System.out.println(" pAddrRord:" + pAddrRord);
		System.out.println(" cNoSecPMB:" + cNoMergeSecPMB);
		System.out.println(" cSkipFirm:" + cSkipFirm);
		System.out.println(" cSkipUrb:"  + cSkipUrb);
		System.out.println(" cSkipCSZ:"  + cSkipCSZ);
		System.out.println("--");
		for(int idx=1; idx<=6; idx++) {
			System.out.println(" Input" + idx + ": " + orgInput[idx-1]);
		}
		System.out.println("  pPath: " + pPath);
		System.out.println("-----------------------------");
	}

	public void showReturn() {
		System.out.println("++++++++++++++++++++++++++++++++++++++++++");
		System.out.println("< Standard Output >");
		System.out.println("  pInline1: " + pInline1);
		System.out.println("  pInline2: " + pInline2);
		System.out.println("  pInline3: " + pInline3);
		System.out.println("  pInline4: " + pInline4);
		System.out.println("  pInline5: " + pInline5);
		System.out.println("  pInline6: " + pInline6);
		
		System.out.println("< Label Output >");
		System.out.println(" pOutline1: " + pOutline1);
		System.out.println(" pOutline2: " + pOutline2);
		System.out.println(" pOutline3: " + pOutline3);
		System.out.println(" pOutline4: " + pOutline4);
		
		System.out.println(" pAddrNdx1: " + pAddrNdx1); 
		System.out.println(" pAddrNdx2: " + pAddrNdx2);
		System.out.println("   cZipIdx: " + cZipIdx);
		System.out.println(" pAddrZip4: " + pAddrZip4);
		System.out.println(" pAddrTyps: " + pAddrTyps);

		System.out.println("inlineTyps: " + pInputLineTypes);
		System.out.println("  cFirmIdx: " + cFirmIdx);
		// urb is never null here because it is set to "" in the constructor and has no setter.
		if (urb.length() > 0){
			System.out.println("   cUrbIdx: " + cUrbIdx);
			System.out.println("       Urb: " + urb); 
		}
		System.out.println("pCombineLines: [" + pCombineLines + "]");
		System.out.println("cFirmIdx: [" + cFirmIdx + "]");
		System.out.println("cZipIdx: [" + cZipIdx + "]");
		System.out.println("cUrbIdx: [" + cUrbIdx + "]");
		System.out.println("unUsedLines: [" + unUsedLines + "]");
	
		System.out.println("    pPath: " + pPath);
		System.out.println("-----------------------------");
	}
}
