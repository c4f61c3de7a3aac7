package com.lanrarix.addressing.finalist.api;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Preferences interface
 */
public interface Preferences  {


        /**
         * The four values below are the allowed settings for the custom dictionary usage
         * preference.
         */
        public final static String PREFER_CUSTOM_DICTIONARIES  = "PREFER_CUSTOM_DICTIONARIES";
        public final static String PREFER_STANDARD_DICTIONARIES  = "PREFER_STANDARD_DICTIONARIES";
        public final static String USE_CUSTOM_DICTIONARIES_ONLY  = "USE_CUSTOM_DICTIONARIES_ONLY";
        public final static String USE_STANDARD_DICTIONARIES_ONLY = "USE_STANDARD_DICTIONARIES_ONLY";
        /**
         * Key under which one of the four dictionary usage values above is expected.
         */
        public final static String KEY_CUSTOM_DICTIONARY_USAGE = "KEY_CUSTOM_DICTIONARY_USAGE";
                
        /**
         * Returns the client locale.
         */
        public Locale getClientLocale();

        /**
         * Sets the client locale.
         */
        public void setClientLocale(Locale clientLocale);

        /**
         * Return the maximum number of range units to return on each candidate.
         */
        public int getMaxReturnedRangeUnits();
        

        /**
         * Set the maximum number of range units to return on each candidate.
         */
        public void setMaxReturnedRangeUnits(int maxReturnedRanges);
        
        /**
         * Return the preferred order of the dictionaries.
         */
        public List<String> getPreferredDictionaryOrder ();

        /**
         * Set the preferred order of the dictionaries.
         */
        public void setPreferredDictionaryOrder ( List<String> preferredOrder);
        
        /**
         * Return a map of custom properties.
         */
        public Map<String, String> getCustomPreferences();

        /**
         * Set a map of custom properties.
         */
        public void setCustomPreferences(Map<String, String> customPreferences);

        /**
         * Return the maximum number of ranges to return on each candidate.
         */
        public int getMaxReturnedRanges();

        /**
         * Sets the maximum number of ranges to return on each candidate.
         */
        public void setMaxReturnedRanges(int maxReturnedRanges);


        /**
         * True if adding geographic to the query.
         */
        public boolean isFallbackToGeographic();

        /**
         * Set if true adds geographic to the query.
         */
        public void setFallbackToGeographic(boolean fallbackToGeographic);


        /**
         * True if fallback to postal code 
         */
        public boolean isFallbackToPostal();

        /**
         * Set fall back to postal code. 
         */
        public void setFallbackToPostal(boolean fallbackToPostal);

        /**
         * Get the maximum number of candidates to return.
         */
        public int getMaxReturnedCandidates();

        /**
         * Set the maximum number of candidates to return.
         */
        public void setMaxReturnedCandidates(int maxReturnedCandidates);

        /**
         * Returns the MustMatchFields.
         */
        public MatchFields getMustMatchFields();

        /**
         * Set the MustMatchFields.
         */
        public void setMustMatchFields(MatchFields mustMatchFields);

        /**
         * Gets the match mode.  
         */
        public MatchMode getMatchMode();

        /**
         * Sets the match mode.
         */
        public void setMatchMode(MatchMode matchMode);

        /**
         *  Returns the ClientLocaleString
         */
        public String getClientLocaleString();

        /**
         * True if falling back to world
         */
        public boolean isFallBackToWorld();

        /**
         * Set true to fall back to world
         */
        public void setFallBackToWorld(boolean fallBackToWorld);

        /**
         * Set the search distance
         */
        public void setSearchDistance(double searchDistance);

        /**
         * True if allowing SERP matching
         */
        public boolean getSERPFlag();

        /**
         * Set if allowing SERP matching
         */
        public void setSERPFlag(boolean serpFlag);

        /**
         * True if adding a parsed input address to the candidate
         */
        public boolean isReturnParsedInputAddress();

        /**
         * Set True if adding a parsed input address to the candidate
         */
        public void setReturnParsedInputAddress(boolean returnParsedInputAddress);

        /**
         * Get the casing of candidates returned
         */
        public ICandidateCase getCandidateCasing();

        /**
         * Set casing 
         */
        public void setCasing(ICandidateCase candidateCase);

        /**
         * True to prefer a PO box over a street
         */
        public boolean isPreferPOBoxOverStreet();

        /**
         * Prefer PO Box
         */
        public void setPreferPOBoxOverStreet(boolean preferPOBox); 

        /**
         * true to include country specific fields in the candidates
         */
        public boolean isReturnCountrySpecificFields();

        /**
         * True to return country specific fields
         */
        public void setReturnCountrySpecificFields(boolean returnCountrySpecificFields);

        /**
         * True if returning match score
         */
        public boolean isReturnMatchscore();

       /**
         * set to true to return match score
         */
        public void setReturnMatchscore(boolean returnMatchScore);

        /**
         * true to return precision code
         */
        public boolean isReturnPrecisionCode();

        /**
         * If true return precision code
         */
        public void setReturnPrecisionCode(boolean returnPrecisionCode);

        /**
         * true to return unit info
         */
        public boolean isReturnUnitInfo();

        /**
         *
         * if true return unit info
         */
        public void setReturnUnitInfo(boolean returnUnitInfo);

        /**
         * Return input address on the candidate
         */
        public boolean isReturnInputAddress();

        /**
         * Set return Input address
         */
        public void setReturnInputAddress(boolean returnInputAddress);

        /**
         * True to prefer postal code over city
         */
        public boolean isPreferPostCodeOverCity();

        /**
         * Prefer postal code over city
         */
        public void setPreferPostCodeOverCity(boolean preferPostCodeOverCity);

        /**
         * true to return result codes
         */
        public boolean isReturnResultCodes();

        /**
         * return result codes
         * @param returnResultCodes true to return result codes
         */
        public void setReturnResultCodes(boolean returnResultCodes);

        /**
         *
         * Set the value for the data blocks to be returned.
         */
        public void setdataBlocks (String newVal);

        /**
         *
         * set whether to return alternate address.
         */
        public void setreturnAlternate (String newVal);

        /**
         *
         * Set whether to return the Setup Info.
         */
        public void setreturnSetupInfo (String newVal);

        /**
         *
         * Set whether or not to return the ADS info.
         */
        public void setreturnAdsInfo (String newVal);

        /**
         *
         * Set whether to return the 3553 data.
         */
        public void setreturn3553Data (String newVal);

        /**
         *
         * Set whether to return Running statistics.
         */
        public void setreturnRunStatistics (String newVal);

        /**
         *
         * True if the CASS flag is set.
         */
        public boolean isCassFlag();

        /**
         * Set the CASS flag.
         */
        public void setCassFlag(boolean cassFlag);

        /**
         *
         * True to return the City Abbreviation.
         */
        public boolean isAssignAbbreviationCity();

        /**
         * Set true to return the City Abbreviation.
         */
        public void setAssignAbbreviationCity(boolean assignAbbreviationCity);

        /**
         * True if noise characters are removed.
         */
        public boolean isRemoveNoiseChars();

        /**
         * Set true to remove noise characters.
         */
        public void setRemoveNoiseChars(boolean removeNoiseChars);

        /**
         *
         * True if return the input Firm value.
         */
        public boolean isReturnInputFirm();

        /**
         * Set true to return the input Firm value.
         */
        public void setReturnInputFirm(boolean returnInputFirm);

        /**
         *
         * True if all Street matching should be considered, False otherwise.
         */
        public boolean isAllStreetMatching();

        /**
         * Set true if all Street matching should be considered.
         */
        public void setAllStreetMatching(boolean allStreetMatching);

        /**
         *
         * True if R777 addresses are treated as deliverable.
         *
         */
        public boolean isR777Deliverable();

        /**
         * Set true if R777 addresses are treated as deliverable.
         */
        public void setR777Deliverable(boolean r777Deliverable);

        /**
         *
         * True if the 'Secondary' unit type designator is converted to 'PMB'.
         */
        public boolean isConvertSecToPMB();

        /**
         * Set true to convert the 'Secondary' unit type designator to 'PMB'.
         */
        public void setConvertSecToPMB(boolean convertSecToPMB);

        /**
         *
         * True if a unit designator without a unit number may be returned as stand-alone.
         */
        public boolean isStandAloneUnit();

        /**
         * Set true if a unit designator without a unit number may be returned as stand-alone.
         */
        public void setStandAloneUnit(boolean standAloneUnit);

        /**
         *
         * True if PMB designation, if present, can be returned as stand-alone.
         */
        public boolean isStandAlonePMB();

        /**
         * Set true if PMB designation, if present, can be returned as stand-alone.
         */
        public void setStandAlonePMB(boolean standAlonePMB);

        /**
         *
         * Returns the return alias street setting.
         */
        public String getReturn_Alias_Street();

        /**
         * Sets the return alias street setting.
         */
        public void setReturn_Alias_Street(String newVal);

        /**
         *
         * Returns the Dual Address Indicator option.
         */
        public String getDual_Address();

        /**
         * Sets the Dual Address Indicator option.
         */
        public void setDual_Address(String newVal);

        /**
         *
         * True if Lot assignment is used.
         */
        public boolean isAssignLot();

        /**
         * Set true to use Lot assignment.
         */
        public void setAssignLot(boolean assignLot);

        /**
         *
         * True if the Precisely ID is assigned.
         */
        public boolean isAssignPreciselyID();

        /**
         * Set true to assign the Precisely ID.
         */
        public void setAssignPreciselyID(boolean assignPreciselyID);

        /**
         *
         * True if the Early Warning System is enabled.
         */
        public boolean isEarlyWarningSystem();

        /**
         * Set true to enable the Early Warning System.
         */
        public void setEarlyWarningSystem(boolean earlyWarningSystem);

        /**
         *
         * True to return Residential Delivery Indicator status with each input address.
         */
        public boolean isResidentialDeliveryIndicator();

        /**
         * Set true to return Residential Delivery Indicator status with each input address.
         */
        public void setResidentialDeliveryIndicator(boolean residentialDeliveryIndicator);

        /**
         *
         * True to return SuiteLink Indicator status with each input address.
         */
        public boolean isSuiteLinkIndicator();

        /**
         * Set true to return SuiteLink Indicator status with each input address.
         */
        public void setSuiteLinkIndicator(boolean suiteLinkIndicator);

        /**
         *
         * Returns the SuiteLink secondary return setting.
         */
        public String getReturn_SLK_Secondary();

        /**
         * Sets the SuiteLink secondary return setting.
         */
        public void setReturn_SLK_Secondary(String newVal);

        /**
         *
         * True to return the LACSLink indicator.
         */
        public boolean isLACSLinkIndicator();

        /**
         * Set true to return the LACSLink indicator.
         */
        public void setLACSLinkIndicator(boolean lacsLinkIndicator);

        /**
         *
         * True to return the DPV indicator field.
         */
        public boolean isDPVIndicator();

        /**
         * Set true to return the DPV indicator field.
         */
        public void setDPVIndicator(boolean dpvIndicator);

        /**
         *
         * True to return the DPV CMRA field.
         */
        public boolean isDPVCMRA();

        /**
         * Set true to return the DPV CMRA field.
         */
        public void setDPVCMRA(boolean dpvCMRA);

        /**
         *
         * True to return the DPV PBSA field.
         */
        public boolean isDPVPBSA();

        /**
         * Set true to return the DPV PBSA field.
         */
        public void setDPVPBSA(boolean dpvPBSA);

        /**
         *
         * True to return the DPV No Stat field.
         */
        public boolean isDPVNoStat();

        /**
         * Set true to return the DPV No Stat field.
         */
        public void setDPVNoStat(boolean dpvNoStat);

        /**
         *
         * True to return the DPV Tie Break field.
         */
        public boolean isDPVTieBreak();

        /**
         * Set true to return the DPV Tie Break field.
         */
        public void setDPVTieBreak(boolean dpvTieBreak);

        /**
         *
         * True to return the DPV Vacant field.
         */
        public boolean isDPVVacant();

        /**
         * Set true to return the DPV Vacant field.
         */
        public void setDPVVacant(boolean dpvVacant);

        /**
         *
         * True to return the DPV DNA field.
         */
        public boolean isDPVDNA();

        /**
         * Set true to return the DPV DNA field.
         */
        public void setDPVDNA(boolean dpvDNA);

        /**
         *
         * True to return the DPV Throwback field.
         */
        public boolean isDPVThrowback();

        /**
         * Set true to return the DPV Throwback field.
         */
        public void setDPVThrowback(boolean dpvThrowback);

        /**
         *
         * Returns the DPV setting.
         */
        public String getDPV();

        /**
         * Sets the DPV setting.
         */
        public void setDPV(String newVal);

        /**
         *
         * True if the DPV NDD option is enabled.
         */
        public boolean isDPVNDD();

        /**
         * Set true to enable the DPV NDD option.
         */
        public void setDPVNDD(boolean dpvNDD);

        /**
         *
         * True if the DPV NSL option is enabled.
         */
        public boolean isDPVNSL();

        /**
         * Set true to enable the DPV NSL option.
         */
        public void setDPVNSL(boolean dpvNSL);

        /**
         *
         * Returns the 3553 mailer name.
         */
        public String getMailerName();

        /**
         * Sets the 3553 mailer name.
         */
        public void setMailerName(String newVal);

        /**
         *
         * Returns the 3553 mailer address.
         */
        public String getMailerAddress();

        /**
         * Sets the 3553 mailer address.
         */
        public void setMailerAddress(String newVal);

        /**
         *
         * Returns the 3553 mailer address line 2.
         */
        public String getMailerAddress2();

        /**
         * Sets the 3553 mailer address line 2.
         */
        public void setMailerAddress2(String newVal);

        /**
         *
         * Returns the 3553 mailer address line 3.
         */
        public String getMailerAddress3();

        /**
         * Sets the 3553 mailer address line 3.
         */
        public void setMailerAddress3(String newVal);

        /**
         *
         * Returns the 3553 mailer address line 4.
         */
        public String getMailerAddress4();

        /**
         * Sets the 3553 mailer address line 4.
         */
        public void setMailerAddress4(String newVal);

        /**
         *
         * Returns the 3553 mailer city line.
         */
        public String getMailerCityLine();

        /**
         * Sets the 3553 mailer city line.
         */
        public void setMailerCityLine(String newVal);

        /**
         *
         * Returns the log level.
         *
         */
        public String getLog_Level();

        /**
         * Sets the log level.
         */
        public void setLog_Level(String newVal);

        /**
         *
         * Returns the processing mode.
         *
         */
        public String getProcessingMode();

        /**
         * Sets the processing mode.
         */
        public void setProcessingMode(String newVal);

        /**
         *
         * Returns the value of the data blocks to be returned.
         */
        public String getdataBlocks();

        /**
         *
         * Gets the setting to return alternate address.
         */
        public String getreturnAlternate();

        /**
         *
         * Gets whether or not to return the setup info.
         */
        public String getreturnSetupInfo();

        /**
         *
         * Gets whether or not to return the ADS info.
         */
        public String getreturnAdsInfo();

        /**
         *
         * Gets whether or not to return the 3553 data.
         */
        public String getreturn3553Data();

        /**
         *
         * Gets whether or not to return running statistics.
         */
        public String getreturnRunStatistics();

        /**
         *
         * True if the VM data block is used.
         */
        public boolean isVMDatablock();

        /**
         * Set true to use the VM data block.
         */
        public void setVMDatablock(boolean vmDatablock);

        /**
         *
         * Returns the return line 1 setting.
         *
         */
        public String getReturnLine1();

        /**
         *
         * Returns the return line 2 setting.
         *
         */
        public String getReturnLine2();

        /**
         *
         *  Returns the special option.
         */
        public String getSpecialOption();

        /**
         * Prevent Pound Sign.
         */
        public String getPreventPound();

        /**
         *
         * Prevent Period.
         */
        public String getPreventPeriod();

        /**
         * Sets Prevent Period.
         */
        public void setPreventPeriod(String newVal);

        /**
         *
         * Prevent Dangling.
         */
        public String getPreventDangling();

        /**
         * Sets Prevent Dangling.
         */
        public void setPreventDangling(String newVal);

        /**
         *
         * Returns the skip merge setting.
         */
        public String getSkipMerge();

        /**
         *
         * Returns the skip firm setting.
         */
        public String getSkipFirm();

        /**
         * Returns the skip URB setting.
         */
        public String getSkipURB();

        /**
         * Returns the skip city/state setting.
         */
        public String getSkipCityState();

        /**
         * Returns the order of the output fields for the output address line.
         */
        public String getReturnLineOrder();

        /**
         *
         * Sets the return line 1 setting.
         *
         */
        public void setReturnLine1(String newVal);

        /**
         *
         * Sets the return line 2 setting.
         *
         */
        public void setReturnLine2(String newVal);

        /**
         *
         * Sets the special option.
         */
        public void setSpecialOption(String newVal);

        /**
         *
         * Prevent Pound Sign.
         */
        public void setPreventPound(String newVal);

        /**
         *
         * Sets the skip merge setting.
         */
        public void setSkipMerge(String newVal);

        /**
         *
         * Sets the skip firm setting.
         */
        public void setSkipFirm(String newVal);

        /**
         * Sets the skip URB setting.
         */
        public void setSkipURB(String newVal);

        /**
         *
         * Sets the skip city/state setting.
         */
        public void setSkipCityState(String newVal);

        /**
         *
         * Select the order of the output fields for the output address line.
         *
         */
        public void setReturnLineOrder(String newVal);


}
