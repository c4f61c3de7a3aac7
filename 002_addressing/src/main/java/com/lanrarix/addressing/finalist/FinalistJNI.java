package com.lanrarix.addressing.finalist;

/**
 * JNI bindings for the Finalist API.  See the Finalist documentation for the details on the parameters
 * in the structures referenced below.
 */
public class FinalistJNI {

    /**
     * Initialize the Finalist API
     * @param data Setup data for Finalist
     * @return error code from return list
     */
    public native int initialize(PBFnlSetupData data);

    /**
     * Terminate the Finalist API
     * @param data Termination data from Finalist
     * @param finalistInitFlag Finalist init flag passed to the native terminate call
     * @return error code from return list
     */
    public native int terminate(PBFnl3553Data data, int finalistInitFlag);

    /**
     * Code the passed address object
     * @param address Object responsible for passing input and returning results
     * @return error code from return list
     */
    public native int code(Address address);

    /**
     * Call the database lookup function
     * @param type Object to indicate requested type
     * @return Database object based on input type
     */
    public native PBFnlDatabase[] databaseLookup(PBFnlDatabase type);

    /**
     * Call the address scan
     * @param data Address scan data
     * @return return code for the scan
     */
    public native int addressScan(PBFnlAddrScan data);

    /**
     * Call the candidate population
     * @param address Address object to lookup
     * @return List of candidates
     */
    public native Candidate[] getCandidates(Address address);

    /**
     * Get suggestions for an address
     * @param address address to look up
     * @param lastLine last line
     * @return List of suggestions
     */
    public native Candidate[] getSuggestions(Address address, String lastLine);
}
