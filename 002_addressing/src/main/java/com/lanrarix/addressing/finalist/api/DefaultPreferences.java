/*
 * Implements Preferences as a mutable holder of option values that a caller fills through setters
 * and reads back through getters. Most getter and setter pairs read or write one private field
 * directly, with no validation. A new instance starts with false, empty-string, UPPER-casing or
 * single-candidate defaults. The remaining interface methods return fixed null, zero or false
 * values and ignore what their setters receive. equals and hashCode both walk every field through
 * the Apache Commons builders, so two instances match only when all stored options match. No call
 * order is required, and fields are per-instance and unsynchronized.
 */
package com.lanrarix.addressing.finalist.api;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Declares no superclass, so the equals and hashCode overrides below fully replace Object's
 * identity-based versions, and two instances with identical settings act as the same key in
 * hash-based collections.
 */
public class DefaultPreferences implements Preferences
{

	/**
	 * Boolean options all default to false, so a freshly built instance has every such flag off
	 * until a setter changes it.
	 */
	private boolean ReturnResultCodes = false;
	private boolean All_Street_Matching = false;

	private boolean Assign_Abbr_City = false;
	private boolean assignLot = false;
	private boolean assignPreciselyID = false;
	private boolean cassFlag = false;
	private boolean Convert_Sec_To_PMB = false;
	/**
	 * String options start as empty strings rather than null. A setter can still store null, and
	 * equals then treats null and the empty string as different settings.
	 */
	private String DPV = "";
    private boolean DPV_CMRA = false;
	private boolean DPV_DNA = false;
	private boolean DPV_Indicator = false;
	private boolean DPV_NDD = false;
	private boolean DPV_NSL = false;
    private boolean DPV_No_Stat = false;
    private boolean DPV_PBSA = false;
	private boolean DPV_Throwback = false;
    private boolean DPV_Tie_Break = false;
    private boolean DPV_Vacant = false; 
    private String Dual_Address = "";

	private boolean Early_Warning_System = false;
    private boolean LACSLink_Indicator = false;
    
	private String Log_Level = "";

	private String MailerAddress2 = "";
	private String MailerAddress3 = "";
    private String MailerAddress4 = "";
    private String MailerAddress = "";
    private String MailerCityLine = "";
    private String MailerName = "";
	
	private String ProcessingMode = "";
	
    private boolean R777_Deliverable = false; 
	private boolean Remove_Noise_Chars = false;
	private boolean Residential_Delivery_Indicator = false;
	private String Return_Alias_Street = "";
    private boolean Return_Input_Firm = false;
    private String Return_SLK_Secondary = "";

    private boolean StandAlonePMB = false;
    private boolean StandAloneUnit = false;
	private boolean SuiteLink_Indicator = false;
	private boolean VM_Datablock = false;
	
	private String dataBlocks = "";
	private String return3553Data = "";
	private String returnAdsInfo = "";
	private String returnAlternate = "";
    private String returnRunStatistics = "";
    private String returnSetupInfo = "";
	
	private String ReturnLine1 = "";
	private String ReturnLine2 = "";
	private String SpecialOption = "";
	private String PreventPound = "";
	private String PreventPeriod = "";
	private String PreventDangling = "";
	private String SkipMerge = "";
	private String SkipFirm = "";
	private String SkipURB = "";
	private String SkipCityState = "";
	private String ReturnLineOrder = "";
	/**
	 * Defaults to CandidateCase.UPPER. getCandidateCasing returns this reference and setCasing
	 * replaces it, including with null.
	 */
	private ICandidateCase candidatecase = CandidateCase.UPPER;
	private boolean  returnprecisioncode = false;
	private boolean  returninputaddress = false;
	private boolean  returnmatchscore = false;
	/**
	 * Starts as null. EqualsBuilder counts two null references as equal, and HashCodeBuilder folds
	 * a null in as zero, so both methods still produce a defined result for this field.
	 */
	private com.lanrarix.addressing.finalist.api.MatchFields mustmatchfields = null;
	private boolean returnParsedInput = false;
	/**
	 * Defaults to 1 and is the only int setting stored in this class. setMaxReturnedCandidates
	 * writes any value, including zero or negatives, without a range check.
	 */
	private int maxReturnedCandidates = 1;
	
    /**
     * Does nothing itself. Every field already has its default from its initializer, so the
     * instance is usable immediately and needs no setup calls.
     */
    public DefaultPreferences()
    {
       
    }

	/**
	 * From here through isPreferPostCodeOverCity, the getters return fixed values and their
	 * setters discard the argument: null for objects, 0 for counts, false for flags. The
	 * exceptions are the candidate-count, parsed-input and casing pairs. A caller that sets one of
	 * the fixed options and reads it back gets the fixed value, and those options never affect
	 * equals or hashCode.
	 */
	@Override
	public Locale getClientLocale() {
		return null;
	}

	@Override
	public void setClientLocale(Locale locale) {

	}

	@Override
	public int getMaxReturnedRangeUnits() {
		return 0;
	}

	@Override
	public void setMaxReturnedRangeUnits(int count) {

	}

	@Override
	public List<String> getPreferredDictionaryOrder() {
		return null;
	}

	@Override
	public void setPreferredDictionaryOrder(List<String> orderedList) {

	}

	@Override
	public Map<String, String> getCustomPreferences() {
		return null;
	}

	@Override
	public void setCustomPreferences(Map<String, String> customPreferences) {

	}


	@Override
	public int getMaxReturnedRanges() {
		return 0;
	}

	@Override
	public void setMaxReturnedRanges(int count) {

	}

	@Override
	public boolean isFallbackToGeographic() {
		return false;
	}

	@Override
	public void setFallbackToGeographic(boolean bFallback) {

	}

	@Override
	public boolean isFallbackToPostal() {
		return false;
	}

	@Override
	public void setFallbackToPostal(boolean bFallback) {

	}

	@Override
	public int getMaxReturnedCandidates() {
		return this.maxReturnedCandidates;
	}

	/**
	 * Overwrites the previous count. Because maxReturnedCandidates feeds equals and hashCode, two
	 * instances that differ only here, for example 1 and 5, compare unequal and usually hash
	 * differently.
	 */
	@Override
	public void setMaxReturnedCandidates(int max) {
		this.maxReturnedCandidates = max;
	}

	@Override
	public MatchFields getMustMatchFields() {
		return null;
	}

	@Override
	public void setMustMatchFields(MatchFields mustMatchFields) {

	}

	@Override
	public MatchMode getMatchMode() {
		return null;
	}

	@Override
	public void setMatchMode(MatchMode mode) {

	}

	/**
	 * Has no setter in this class and always returns null, whatever was passed to setClientLocale,
	 * which also stores nothing.
	 */
	@Override
	public String getClientLocaleString() {
		return null;
	}

	@Override
	public boolean isFallBackToWorld() {
		return false;
	}

	@Override
	public void setFallBackToWorld(boolean bFallback) {

	}

	/**
	 * Only a setter exists for search distance here. The value is not kept, so it has no effect on
	 * any later getter or on equality.
	 */
	@Override
	public void setSearchDistance(double searchDistance) {

	}

	@Override
	public boolean getSERPFlag() {
		return false;
	}

	@Override
	public void setSERPFlag(boolean bReturn) {

	}

	/**
	 * Backed by the returnParsedInput field, which starts false. Unlike the neighbouring
	 * return-flag methods, this pair actually stores and returns the value.
	 */
	@Override
	public boolean isReturnParsedInputAddress() {
		return this.returnParsedInput;
	}

	@Override
	public void setReturnParsedInputAddress(boolean bReturn) {
		this.returnParsedInput = bReturn;
	}

	@Override
	public ICandidateCase getCandidateCasing() {
		return this.candidatecase;
	}

	/**
	 * The setter name differs from the getter name getCandidateCasing, but both use the same
	 * candidatecase field. Passing null stores null, which getCandidateCasing then returns.
	 */
	@Override
	public void setCasing(ICandidateCase candidatecase) {
		this.candidatecase = candidatecase;
	}

	@Override
	public boolean isPreferPOBoxOverStreet() {
		return false;
	}

	@Override
	public void setPreferPOBoxOverStreet(boolean isPreferPOBoxOverStreet) {

	}

	@Override
	public boolean isReturnCountrySpecificFields() {
		return false;
	}

	@Override
	public void setReturnCountrySpecificFields(boolean bReturn) {

	}

	@Override
	public boolean isReturnMatchscore() {
		return false;
	}

	@Override
	public void setReturnMatchscore(boolean breturn) {
	}

	@Override
	public boolean isReturnPrecisionCode() {
		return false;
	}

	@Override
	public void setReturnPrecisionCode(boolean breturn) {
	}

	@Override
	public boolean isReturnUnitInfo() {
		return false;
	}

	@Override
	public void setReturnUnitInfo(boolean breturn) {

	}

	@Override
	public boolean isReturnInputAddress() {
		return false;
	}

	@Override
	public void setReturnInputAddress(boolean breturn) {
	}

	@Override
	public boolean isPreferPostCodeOverCity() {
		return false;
	}

	@Override
	public void setPreferPostCodeOverCity(boolean bool) {

	}

	/**
	 * From this point every getter returns its field and every setter assigns its argument
	 * directly, with no trimming or null check. A null passed to a String setter is stored and
	 * later returned as null.
	 */
	@Override
		public boolean isReturnResultCodes() {
			return ReturnResultCodes;
		}

		@Override
		public void setReturnResultCodes(boolean s) {
			ReturnResultCodes = s;
		}

		/**
		 * The setters for dataBlocks, returnAlternate, returnSetupInfo, returnAdsInfo,
		 * return3553Data and returnRunStatistics come first. Their getters appear further down,
		 * after getProcessingMode, and read the same fields.
		 */
		@Override
		public void setdataBlocks(String s) {
            dataBlocks = s;
		}

		@Override
		public void setreturnAlternate(String s) {
            returnAlternate = s;
		}

		@Override
		public void setreturnSetupInfo(String s) {
            returnSetupInfo = s;                    
		}

		@Override
		public void setreturnAdsInfo(String s) {
            returnAdsInfo = s;                    
		}

		@Override
		public void setreturn3553Data(String s) {
            return3553Data = s;                    
		}

		@Override
		public void setreturnRunStatistics(String s) {
            returnRunStatistics = s;                    
		}

		/**
		 * Each boolean pair here reads and writes a single field, and no setter touches any other
		 * field. Flags can therefore be set in any order without one overriding another.
		 */
		@Override
		public boolean isCassFlag() {
			return cassFlag;
		}

		@Override
		public void setCassFlag(boolean s) {
			cassFlag = s;
		}

		@Override
		public boolean isAssignAbbreviationCity() {
			return Assign_Abbr_City;
		}

		@Override
		public void setAssignAbbreviationCity(boolean s) {
            Assign_Abbr_City = s;
		}

        /**
         * Remove_Noise_Chars is only stored here. No method in this class strips characters from
         * any string option based on it.
         */
        @Override
		public boolean isRemoveNoiseChars() {
            return Remove_Noise_Chars;
		}

		@Override
		public void setRemoveNoiseChars(boolean s) {
            Remove_Noise_Chars = s;
        }

        @Override
		public boolean isReturnInputFirm() {
            return Return_Input_Firm;
		}

		@Override
		public void setReturnInputFirm(boolean s) {
            Return_Input_Firm = s;
		}

        @Override
		public boolean isAllStreetMatching() {
            return All_Street_Matching;
		}

		@Override
		public void setAllStreetMatching(boolean s) {
            All_Street_Matching = s;
		}

        @Override
		public boolean isR777Deliverable() {
            return R777_Deliverable;
		}

		@Override
		public void setR777Deliverable(boolean s) {
            R777_Deliverable = s;
		}

        @Override
		public boolean isConvertSecToPMB() {
            return Convert_Sec_To_PMB;
		}

		@Override
		public void setConvertSecToPMB(boolean s) {
            Convert_Sec_To_PMB = s;
		}

        @Override
		public boolean isStandAloneUnit() {
            return StandAloneUnit;
		}

		@Override
		public void setStandAloneUnit(boolean s) {
            StandAloneUnit = s;
		}

        @Override
		public boolean isStandAlonePMB() {
            return StandAlonePMB;
		}

		@Override
		public void setStandAlonePMB(boolean s) {
            StandAlonePMB = s;
		}

        /**
         * Unlike the boolean flags around it, this option and Dual_Address hold strings that are
         * passed through exactly as given, with no accepted set of values checked.
         */
        @Override
		public String  getReturn_Alias_Street() {
            return Return_Alias_Street;
		}

		@Override
		public void setReturn_Alias_Street(String s) {
            Return_Alias_Street = s;
		}
        
        @Override
		public String  getDual_Address() {
            return Dual_Address;
		}

		@Override
		public void setDual_Address(String s) {
            Dual_Address = s;
		}

        @Override
		public boolean isAssignLot() {
            return assignLot;
		}

		@Override
		public void setAssignLot(boolean s) {
            assignLot = s;
		}

        @Override
		public boolean isAssignPreciselyID() {
            return assignPreciselyID;
		}

		@Override
		public void setAssignPreciselyID(boolean s) {
            assignPreciselyID = s;
		}

        @Override
		public boolean isEarlyWarningSystem() {
            return Early_Warning_System;
		}

		@Override
		public void setEarlyWarningSystem(boolean s) {
            Early_Warning_System = s;
		}

        @Override
		public boolean isResidentialDeliveryIndicator() {
            return Residential_Delivery_Indicator;
		}

		@Override
		public void setResidentialDeliveryIndicator(boolean s) {
            Residential_Delivery_Indicator = s;
		}

        @Override
		public boolean isSuiteLinkIndicator() {
            return SuiteLink_Indicator;
		}

		@Override
		public void setSuiteLinkIndicator(boolean s) {
            SuiteLink_Indicator = s;
		}

        @Override
		public String  getReturn_SLK_Secondary() {
            return Return_SLK_Secondary;
		}

		@Override
		public void setReturn_SLK_Secondary(String s) {
            Return_SLK_Secondary = s;
		}

        @Override
		public boolean isLACSLinkIndicator() {
            return LACSLink_Indicator;
		}

		@Override
		public void setLACSLinkIndicator(boolean s) {
            LACSLink_Indicator = s;
		}

        @Override
		public boolean isDPVIndicator() {
            return DPV_Indicator;
		}

		@Override
		public void setDPVIndicator(boolean s) {
            DPV_Indicator = s;
		}

        @Override
		public boolean isDPVCMRA() {
            return DPV_CMRA;
		}

		@Override
		public void setDPVCMRA(boolean s) {
            DPV_CMRA = s;
		}

        @Override
		public boolean isDPVPBSA() {
            return DPV_PBSA;
		}

		@Override
		public void setDPVPBSA(boolean s) {
            DPV_PBSA = s;
		}

        @Override
		public boolean isDPVNoStat() {
            return DPV_No_Stat;
		}

		@Override
		public void setDPVNoStat(boolean s) {
            DPV_No_Stat = s;
		}

        @Override
		public boolean isDPVTieBreak() {
            return DPV_Tie_Break;
		}

		@Override
		public void setDPVTieBreak(boolean s) {
            DPV_Tie_Break = s;
		}

        @Override
		public boolean isDPVVacant() {
            return DPV_Vacant;
		}

		@Override
		public void setDPVVacant(boolean s) {
            DPV_Vacant = s;
		}

        @Override
		public boolean isDPVDNA() {
            return DPV_DNA;
		}

		@Override
		public void setDPVDNA(boolean s) {
            DPV_DNA = s;
		}

        @Override
		public boolean isDPVThrowback() {
            return DPV_Throwback;
		}

		@Override
		public void setDPVThrowback(boolean s) {
            DPV_Throwback = s;
		}

        /**
         * Returns a String field separate from the DPV_ flag fields. Setting it does not change
         * isDPVIndicator or any other DPV_ flag, and setting those flags does not change this
         * string.
         */
        @Override
		public String getDPV() {
            return DPV;
		}

		@Override
		public void setDPV(String s) {
            DPV = s;
		}

        @Override
		public boolean isDPVNDD() {
            return DPV_NDD;
		}

		@Override
		public void setDPVNDD(boolean s) {
            DPV_NDD = s;
		}

        @Override
		public boolean isDPVNSL() {
            return DPV_NSL;
		}

		@Override
		public void setDPVNSL(boolean s) {
            DPV_NSL = s;
		}

        /**
         * The six mailer strings are independent fields. This class does not combine MailerName,
         * the four address lines and MailerCityLine, nor check that they are filled in any order.
         */
        @Override
		public String getMailerName() {
            return MailerName;
		}

		@Override
		public void setMailerName(String s) {
            MailerName = s;
		}

        @Override
		public String getMailerAddress() {
            return MailerAddress;
		}

		@Override
		public void setMailerAddress(String s) {
            MailerAddress = s;
		}

        @Override
		public String getMailerAddress2() {
            return MailerAddress2;
		}

		@Override
		public void setMailerAddress2(String s) {
            MailerAddress2 = s;
		}
		
		@Override
		public String getMailerAddress3() {
        return MailerAddress3;
		}

		@Override
		public void setMailerAddress3(String s) {
        MailerAddress3 = s;
		}

        @Override
		public String getMailerAddress4() {
        return MailerAddress4;
		}

		@Override
		public void setMailerAddress4(String s) {
        MailerAddress4 = s;
		}

        @Override
		public String getMailerCityLine() {
        return MailerCityLine;
		}

		@Override
		public void setMailerCityLine(String s) {
        MailerCityLine = s;
		}

        /**
         * Stored as a plain string. No level names are checked, so any text is accepted and
         * returned unchanged.
         */
        @Override
		public String getLog_Level() {
        return Log_Level;
		}

		@Override
		public void setLog_Level(String s) {
        Log_Level = s;
		}

		@Override
		public String getProcessingMode() {
			return ProcessingMode;
		}

		@Override
		public void setProcessingMode(String s) {
			ProcessingMode = s;
		}

        /**
         * Getters for the string options whose setters appear earlier, next to
         * setReturnResultCodes. Each returns the field as last set, or the empty-string default if
         * no setter was called.
         */
        @Override
		public String getdataBlocks() {
			return dataBlocks;
		}

        @Override
		public String getreturnAlternate() {
			return returnAlternate;
		}

        @Override
		public String getreturnSetupInfo() {
			return returnSetupInfo;
		}

        @Override
		public String getreturnAdsInfo() {
			return returnAdsInfo;
		}

		@Override
		public String getreturn3553Data() {
			return return3553Data;
		}

        @Override
		public String getreturnRunStatistics() {
			return returnRunStatistics;
		}

        @Override
		public boolean isVMDatablock() {
			return VM_Datablock;
		}

		@Override
		public void setVMDatablock(boolean s) {
			VM_Datablock = s;
		}

        /**
         * ReturnLine1 through ReturnLineOrder are further independent string options. For example,
         * setting ReturnLineOrder does not reorder or alter ReturnLine1 and ReturnLine2 in this
         * class.
         */
        @Override
		public String getReturnLine1() {
        		return ReturnLine1;
		}

		@Override
		public void setReturnLine1(String s) {
        		ReturnLine1 = s;
		}

        @Override
		public String getReturnLine2() {
        		return ReturnLine2;
		}

		@Override
		public void setReturnLine2(String s) {
        		ReturnLine2 = s;
		}

        @Override
		public String getSpecialOption() {
        		return SpecialOption;
		}

		@Override
		public void setSpecialOption(String s) {
        		SpecialOption = s;
		}

        @Override
		public String getPreventPound() {
        		return PreventPound;
		}

		@Override
		public void setPreventPound(String s) {
        		PreventPound = s;
		}

        @Override
		public String getPreventPeriod() {
        		return PreventPeriod;
		}

		@Override
		public void setPreventPeriod(String s) {
        		PreventPeriod = s;
		}

        @Override
		public String getPreventDangling() {
        		return PreventDangling;
		}

		@Override
		public void setPreventDangling(String s) {
        		PreventDangling = s;
		}

        @Override
		public String getSkipMerge() {
        		return SkipMerge;
		}

		@Override
		public void setSkipMerge(String s) {
        		SkipMerge = s;
		}

        @Override
		public String getSkipFirm() {
        		return SkipFirm;
		}

		@Override
		public void setSkipFirm(String s) {
        		SkipFirm = s;
		}

        @Override
		public String getSkipURB() {
        		return SkipURB;
		}

		@Override
		public void setSkipURB(String s) {
        		SkipURB = s;
		}

        @Override
		public String getSkipCityState() {
        		return SkipCityState;
		}

		@Override
		public void setSkipCityState(String s) {
        		SkipCityState = s;
		}

        @Override
		public String getReturnLineOrder() {
        		return ReturnLineOrder;
		}

		@Override
		public void setReturnLineOrder(String s) {
        		ReturnLineOrder = s;
		}

		/**
		 * Two instances are equal only when every field matches. Options whose accessors are fixed
		 * stubs cannot differ between instances, because nothing is ever stored for them.
		 */
		@Override
		public boolean equals(Object o) {
			// The same-reference shortcut skips comparing every field when an instance is compared
			// with itself.
			if (this == o) return true;
			// Using getClass rather than instanceof means a subclass instance never equals a
			// DefaultPreferences, even with identical settings, which keeps equals symmetric
			// across the hierarchy.
			if (o == null || getClass() != o.getClass()) return false;
			DefaultPreferences that = (DefaultPreferences) o;
			// EqualsBuilder stops comparing once one pair differs. Booleans and ints are compared
			// by value, and Strings and other objects by equals after a null check, so case
			// matters: "abc" and "ABC" are different settings. A field added to the class must be
			// appended here and in hashCode.
			return new EqualsBuilder()
					.append(ReturnResultCodes, that.ReturnResultCodes)
					.append(All_Street_Matching, that.All_Street_Matching)
					.append(Assign_Abbr_City, that.Assign_Abbr_City)
					.append(assignLot, that.assignLot)
					.append(assignPreciselyID, that.assignPreciselyID)
					.append(cassFlag, that.cassFlag)
					.append(Convert_Sec_To_PMB, that.Convert_Sec_To_PMB)
					.append(DPV_CMRA, that.DPV_CMRA)
					.append(DPV_DNA, that.DPV_DNA)
					.append(DPV_Indicator, that.DPV_Indicator)
					.append(DPV_NDD, that.DPV_NDD)
					.append(DPV_NSL, that.DPV_NSL)
					.append(DPV_No_Stat, that.DPV_No_Stat)
					.append(DPV_PBSA, that.DPV_PBSA)
					.append(DPV_Throwback, that.DPV_Throwback)
					.append(DPV_Tie_Break, that.DPV_Tie_Break)
					.append(DPV_Vacant, that.DPV_Vacant)
					.append(Early_Warning_System, that.Early_Warning_System)
					.append(LACSLink_Indicator, that.LACSLink_Indicator)
					.append(R777_Deliverable, that.R777_Deliverable)
					.append(Remove_Noise_Chars, that.Remove_Noise_Chars)
					.append(Residential_Delivery_Indicator, that.Residential_Delivery_Indicator)
					.append(Return_Input_Firm, that.Return_Input_Firm)
					.append(StandAlonePMB, that.StandAlonePMB)
					.append(StandAloneUnit, that.StandAloneUnit)
					.append(SuiteLink_Indicator, that.SuiteLink_Indicator)
					.append(VM_Datablock, that.VM_Datablock)
					.append(returnprecisioncode, that.returnprecisioncode)
					.append(returninputaddress, that.returninputaddress)
					.append(returnmatchscore, that.returnmatchscore)
					.append(returnParsedInput, that.returnParsedInput)
					.append(maxReturnedCandidates, that.maxReturnedCandidates)
					.append(DPV, that.DPV)
					.append(Dual_Address, that.Dual_Address)
					.append(Log_Level, that.Log_Level)
					.append(MailerAddress2, that.MailerAddress2)
					.append(MailerAddress3, that.MailerAddress3)
					.append(MailerAddress4, that.MailerAddress4)
					.append(MailerAddress, that.MailerAddress)
					.append(MailerCityLine, that.MailerCityLine)
					.append(MailerName, that.MailerName)
					.append(ProcessingMode, that.ProcessingMode)
					.append(Return_Alias_Street, that.Return_Alias_Street)
					.append(Return_SLK_Secondary, that.Return_SLK_Secondary)
					.append(dataBlocks, that.dataBlocks)
					.append(return3553Data, that.return3553Data)
					.append(returnAdsInfo, that.returnAdsInfo)
					.append(returnAlternate, that.returnAlternate)
					.append(returnRunStatistics, that.returnRunStatistics)
					.append(returnSetupInfo, that.returnSetupInfo)
					.append(ReturnLine1, that.ReturnLine1)
					.append(ReturnLine2, that.ReturnLine2)
					.append(SpecialOption, that.SpecialOption)
					.append(PreventPound, that.PreventPound)
					.append(PreventPeriod, that.PreventPeriod)
					.append(PreventDangling, that.PreventDangling)
					.append(SkipMerge, that.SkipMerge)
					.append(SkipFirm, that.SkipFirm)
					.append(SkipURB, that.SkipURB)
					.append(SkipCityState, that.SkipCityState)
					.append(ReturnLineOrder, that.ReturnLineOrder)
					.append(candidatecase, that.candidatecase)
					.append(mustmatchfields, that.mustmatchfields)
					.isEquals();
		}

		/**
		 * Hashes exactly the fields equals compares, so equal instances get equal codes. The field
		 * order differs from equals, which does not affect equality but does determine the
		 * resulting number. Because every stored setting feeds the hash, changing one on an
		 * instance held as a HashMap key or in a HashSet leaves it filed under its old hash.
		 */
		@Override
		public int hashCode() {
			// HashCodeBuilder starts at 17 and, for each field, multiplies the running total by 37
			// and adds that field's hash. A boolean adds 0 when true and 1 when false, and a null
			// adds 0. With ReturnResultCodes false the total becomes 17*37+1 = 630.
			// All_Street_Matching false then makes it 630*37+1 = 23311. Both constructor arguments
			// must be odd, or the builder throws.
			return new HashCodeBuilder(17, 37)
					.append(ReturnResultCodes)
					.append(All_Street_Matching)
					.append(Assign_Abbr_City)
					.append(assignLot)
					.append(assignPreciselyID)
					.append(cassFlag)
					.append(Convert_Sec_To_PMB)
					.append(DPV)
					.append(DPV_CMRA)
					.append(DPV_DNA)
					.append(DPV_Indicator)
					.append(DPV_NDD)
					.append(DPV_NSL)
					.append(DPV_No_Stat)
					.append(DPV_PBSA)
					.append(DPV_Throwback)
					.append(DPV_Tie_Break)
					.append(DPV_Vacant)
					.append(Dual_Address)
					.append(Early_Warning_System)
					.append(LACSLink_Indicator)
					.append(Log_Level)
					.append(MailerAddress2)
					.append(MailerAddress3)
					.append(MailerAddress4)
					.append(MailerAddress)
					.append(MailerCityLine)
					.append(MailerName)
					.append(ProcessingMode)
					.append(R777_Deliverable)
					.append(Remove_Noise_Chars)
					.append(Residential_Delivery_Indicator)
					.append(Return_Alias_Street)
					.append(Return_Input_Firm)
					.append(Return_SLK_Secondary)
					.append(StandAlonePMB)
					.append(StandAloneUnit)
					.append(SuiteLink_Indicator)
					.append(VM_Datablock)
					.append(dataBlocks)
					.append(return3553Data)
					.append(returnAdsInfo)
					.append(returnAlternate)
					.append(returnRunStatistics)
					.append(returnSetupInfo)
					.append(ReturnLine1)
					.append(ReturnLine2)
					.append(SpecialOption)
					.append(PreventPound)
					.append(PreventPeriod)
					.append(PreventDangling)
					.append(SkipMerge)
					.append(SkipFirm)
					.append(SkipURB)
					.append(SkipCityState)
					.append(ReturnLineOrder)
					.append(candidatecase)
					.append(returnprecisioncode)
					.append(returninputaddress)
					.append(returnmatchscore)
					.append(mustmatchfields)
					.append(returnParsedInput)
					.append(maxReturnedCandidates)
					.toHashCode();
		}
}
