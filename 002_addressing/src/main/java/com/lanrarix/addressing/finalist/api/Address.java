package com.lanrarix.addressing.finalist.api;

import com.lanrarix.addressing.finalist.PBFnlAddrScan;

/*
 * Wrapper class to hold the Finalist Address and Scan objects 
 */
public class Address {

	/**
	 * Both fields may be null; ProcessUtil skips the scan when scan is null but always reads
	 * address.
	 */
	com.lanrarix.addressing.finalist.Address address;
	PBFnlAddrScan scan;

	/*
	 * Address Wrapper class constructor
	 */
	public Address(com.lanrarix.addressing.finalist.Address address, PBFnlAddrScan scan) {
		this.address = address;
		this.scan = scan;
	}

	/*
	 * Returns the address object
	 */
	public com.lanrarix.addressing.finalist.Address getAddress() {
		return address;
	}

	/*
	 * sets the address object
	 */
	public void setAddress(com.lanrarix.addressing.finalist.Address address) {
		this.address = address;
	}

	/*
	 * returns the scan object
	 */
	public PBFnlAddrScan getScan() {
		return scan;
	}

	/*
	 * sets the scan object
	 */
	public void setScan(PBFnlAddrScan scan) {
		this.scan = scan;
	}
}
