/*
 * Holds the figures for a list-processing summary in public string fields and turns them into a
 * HashMap keyed by fixed upper-case labels. Callers assign the fields directly and then call
 * get3553, which reads them and does not change them. Date fields are reshaped: the end dates go
 * through formatDate into slash-separated text, and the master-file and DPV dates are split into
 * zero-padded month, day and year parts. Count fields are parsed into Integer values. Names are
 * copied as they are, and a block of further keys gets constant zeros or empty strings.
 */
package com.lanrarix.addressing.finalist;

import java.io.Serializable;
import java.util.HashMap;

/**
 * No constructor or setter checks the fields, so every input rule that get3553 depends on must
 * already hold when it is called.
 */
public class PBFnl3553Data implements Serializable {
	public String List_Processors_name;
	
	// CA Yellow tag 
	public String Number_of_lists;
	public String Adress_list_name;
	public String Total_records;
	public String Zip4_Total_coded;
	public String Zip4_Valid_From_Date;
	/**
	 * get3553 reads the *_Valid_To_Date fields and MasterFile_Process_Date as eight-character text
	 * split 2/2/4, so non-empty text shorter than eight characters makes substring throw.
	 */
	public String Zip4_Valid_To_Date;
	public String MasterFile_Process_Date;
	public String Zip4_Database_Date;
	public String Zip5Digit_Total_coded;
	public String Zip5Digit_Valid_From_Date;
	public String Zip5Digit_Valid_To_Date;
	public String LOT_Process_Date;
	public String LOT_Database_Date;
	public String LOT_Total_coded;
	public String LOT_Valid_From_Date;
	public String LOT_Valid_To_Date;
	public String CRIS_Process_Date;
	public String CRIS_Database_Date;
	public String CRIS_Total_coded;
	public String CRIS_Valid_From_Date;
	public String CRIS_Valid_To_Date;
	
	// White tag
	public String HighRiseExact;
	public String HighRiseDefault;
	public String  RuralExact;
	public String RuralDefault;
	public String LACS;
	public String TotalEWS;	
	public String TotalSuiteLink;	
	
	public String DPVDataUsed;	
	public String DPVDate;	
	public String CASS_Company_Name;
	public String CASS_Software_Name;
	public String CASS_Software_Ver;
	public String CASS_Cfg;
	public String MailerName;
	public String MailerAddr1;
	public String MailerAddr2;
	public String MailerAddr3;
	public String MailerAddr4;
	public String MailerAddr5;
	
	/**
	 * Joins characters 0-2, 2-4 and 4-8 with slashes, so ABCDEFGH becomes AB/CD/EFGH and any
	 * characters past the eighth are dropped; null or empty input yields a placeholder of spaces
	 * and slashes instead.
	 */
	private String formatDate(String processDate) {
	    String date;
	    if (processDate == null || processDate.isEmpty()) {
	        date = "  /  /  ";
	    } else {
	        date = processDate.substring(0, 2) + "/" + processDate.substring(2, 4) + "/" + processDate.substring(4, 8);
	    }
	    return date;
	}
	
	/**
	 * Builds a new map on each call, holding String values for names and dates and Integer values
	 * for counts, so consumers must cast by key.
	 */
	public HashMap get3553() {
		HashMap<String, Object> R3553Map = new HashMap<String, Object>();
		
		R3553Map.put("LIST_PROC", List_Processors_name);
		// A missing master-file date becomes the zero-filled parts "00", "00", "0000", not the
		// space placeholder that formatDate uses.
		if (null == MasterFile_Process_Date || MasterFile_Process_Date.isEmpty()) {
			R3553Map.put("CURRENT_MONTH", "00");
			R3553Map.put("CURRENT_DAY", "00");
			R3553Map.put("CURRENT_YEAR", "0000");
		} else {
			R3553Map.put("CURRENT_MONTH", MasterFile_Process_Date.substring(0, 2));
			R3553Map.put("CURRENT_DAY", MasterFile_Process_Date.substring(2, 4));
			R3553Map.put("CURRENT_YEAR", MasterFile_Process_Date.substring(4, 8));
		}
		
		R3553Map.put("ZIP4_END_DATE",		formatDate(Zip4_Valid_To_Date)); 
		R3553Map.put("FIVE_DIGIT_END_DATE", formatDate(Zip5Digit_Valid_To_Date));
		R3553Map.put("CRRT_END_DATE", 		formatDate(CRIS_Valid_To_Date));
		
		R3553Map.put("LIST_ID", 				Adress_list_name);
		R3553Map.put("LIST_NUMBER", 			Number_of_lists);
		// Each count field is passed to Integer.parseInt, so it must hold optionally signed
		// decimal digits; null, empty, spaced or over-range text throws NumberFormatException and
		// no map is returned.
		R3553Map.put("TOTAL_RECORDS_SUBMITTED", Integer.parseInt(Total_records));
		R3553Map.put("ZIP4_TOTAL_CODED", 	Integer.parseInt(Zip4_Total_coded));
		R3553Map.put("ZIP4_CHANGED_TOTAL_CODED", 0);
		R3553Map.put("DPBC_ASSIGNED_TOTAL_CODED", 999999);
		R3553Map.put("FIVE_DIGIT_TOTAL_CODED", 	Integer.parseInt(Zip5Digit_Total_coded));
		R3553Map.put("CRRT_TOTAL_CODED", 		Integer.parseInt(CRIS_Total_coded));
		R3553Map.put("ELOT_TOTAL_CODED", 		Integer.parseInt(LOT_Total_coded));
		R3553Map.put("HIGH_RISE_EXACT", 		Integer.parseInt(HighRiseExact));
		R3553Map.put("HIGH_RISE_DEFAULT", 	Integer.parseInt(HighRiseDefault));
		R3553Map.put("RURAL_RTE_EXACT", 		Integer.parseInt(RuralExact));
		R3553Map.put("RURAL_RTE_DEFAULT", 	Integer.parseInt(RuralDefault));
		R3553Map.put("LACS_LINK", 			Integer.parseInt(LACS));
		R3553Map.put("EWS", 					Integer.parseInt(TotalEWS));
		R3553Map.put("SUITE_LINK", 			Integer.parseInt(TotalSuiteLink));	
		

		// DPVDate is read in a different order from the other dates: the year is characters 0-4
		// and the month is 4-6, so ABCDEF gives year ABCD and month EF; it needs at least six
		// characters and no day is taken.
		if (null == DPVDate || DPVDate.isEmpty()) {
			R3553Map.put("DPV_MONTH", "00");
			R3553Map.put("DPV_YEAR", "0000");
		} else {
			R3553Map.put("DPV_MONTH", DPVDate.substring(4, 6));
			R3553Map.put("DPV_YEAR", DPVDate.substring(0, 4));
		}
		R3553Map.put("VENDOR_NAME", 			CASS_Company_Name);
		R3553Map.put("SOFTWARE_NAME", 		CASS_Software_Name);
		R3553Map.put("SOFTWARE_VERSION", 	CASS_Software_Ver);
		R3553Map.put("CONFID", 				CASS_Cfg);
		R3553Map.put("MAILER_NAME", 			MailerName);
		R3553Map.put("MAILER_NAME_1", 		MailerAddr1);
		R3553Map.put("MAILER_NAME_2", 		MailerAddr2);
		R3553Map.put("MAILER_NAME_3", 		MailerAddr3);
		R3553Map.put("MAILER_NAME_4", 		MailerAddr4);
		R3553Map.put("MAILER_NAME_5", 		MailerAddr5);
		// From here on, the keys get constants that come from no field, either empty strings or
		// Integer 0, so these keys are always present in the map.
		R3553Map.put("CURRENT_AGENT", 		"");
		// interim 3553
		R3553Map.put("CASS_VINTAGE_DAYS", 	"");
		R3553Map.put("DPV_VINTAGE_DAYS", 	"");
		R3553Map.put("LACS_LINK_VINTAGE_DAYS", "");
		R3553Map.put("SUITE_LINK_VINTAGE_DAYS", "");
		R3553Map.put("TOTAL_ZIP_CODED", 	0);
		R3553Map.put("TOTAL_FAILED_ZIP_CODED", 0);
		R3553Map.put("DPV_VINTAGE", 		"");
		R3553Map.put("LACS_LINK_VINTAGE", 	"");
		R3553Map.put("SUITE_LINK_VINTAGE", 	"");
		R3553Map.put("POS_LACS", 			0);
		R3553Map.put("PO_BOX", 				0);
		R3553Map.put("FIRM", 				0);
		R3553Map.put("GEN_DEL", 				0);
		R3553Map.put("MILITARY", 			0);
		R3553Map.put("NON_DELIVERABLE", 		0);
		R3553Map.put("STREET", 				0);
		R3553Map.put("MATCHED_ZIP4", 		0);
		R3553Map.put("NOT_MATCHED_ZIP4", 	0);
		R3553Map.put("NEW_ZIP", 				0);
		R3553Map.put("MLTIPLE_ZIP", 			0);
		R3553Map.put("NOT_MATCHED_ZIP4", 	0);
		R3553Map.put("NEW_ZIP", 				0);
		R3553Map.put("MLTIPLE_ZIP", 			0);
		R3553Map.put("NO_ZIP_INVAL", 		0);
		R3553Map.put("NO_ZIP", 				0);
		R3553Map.put("TOTAL_UNMATCHED", 		0);
		R3553Map.put("INVALID_ZIP", 			0);
		R3553Map.put("INSUFF_ADD", 			0);
		R3553Map.put("STREET_MIS", 			0);
		R3553Map.put("HOUSE_MIS", 			0);
		R3553Map.put("APART_MIS", 			0);
		R3553Map.put("HOUSE_NUMBER_MISSING", 0);
		R3553Map.put("APART_NUMBER_MISSING", 0);
		R3553Map.put("INVALID_HOUSE", 		0);
		R3553Map.put("TOTAL_CORR_OVER_0", 	0);
		R3553Map.put("TOTAL_CORR_OVER_1", 	0);
		R3553Map.put("TOTAL_CORR_OVER_2", 	0);
		R3553Map.put("TOTAL_CORR_OVER_3", 	0);
		R3553Map.put("TOTAL_CORR_OVER_4", 	0);
		R3553Map.put("TOTAL_CORR_OVER_5", 	0);
		R3553Map.put("TOTAL_CORR_OVER_6", 	0);
		R3553Map.put("TOTAL_CORR_OVER_7", 	0);
		R3553Map.put("TOTAL_CORR_ADDR_0", 	0);
		R3553Map.put("TOTAL_CORR_ADDR_1", 	0);
		R3553Map.put("TOTAL_CORR_ADDR_2", 	0);
		R3553Map.put("TOTAL_CORR_ADDR_3", 	0);
		R3553Map.put("TOTAL_CORR_ADDR_4", 	0);
		R3553Map.put("TOTAL_CORR_ADDR_5", 	0);
		R3553Map.put("TOTAL_CORR_ADDR_6", 	0);
		R3553Map.put("TOTAL_CORR_ADDR_7", 	0);
		R3553Map.put("TOTAL_CORR_ADDR_8", 	0);
		R3553Map.put("TOTAL_CORR_ADDR_9", 	0);
		R3553Map.put("TOTAL_DPV_CONFIRM", 	0);
		R3553Map.put("TOTAL_ZIP_MATCH", 		0);
		R3553Map.put("TOTAL_CORRECT_ZIP_MATCH", 0);
		R3553Map.put("ALIAS_STREET_MATCH_BASE_STREET", 0);
		R3553Map.put("INCORR_DIRECTIONAL", 0);
		R3553Map.put("INCORR_SUFX_OR_DIRCTNL", 0);
		R3553Map.put("ZIP_APPENDED", 0);
		R3553Map.put("ZIP_VALID_ORIGINAL", 0);
		return R3553Map;
	}
	
}
