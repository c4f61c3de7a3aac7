package com.lanrarix.addressing.finalist.api;

/**
 * interface for Candidate Case
 */
public interface ICandidateCase {

	/**
	 * getCase returns an instance of the Case object.
	 * @return an instance of the Case object.
	 */
	ICandidateCase getCase();
}
