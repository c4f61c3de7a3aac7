package com.lanrarix.addressing.finalist.api;

/**
 * Represents a matching mode
 */
public interface MatchMode {

	/**
	 * getMode will return an instance of MatchMode
	 * @return an instance of the MatchMode
	 */
	public MatchMode getMode();

	/**
	 * Get the MatchMode name
	 * @return the match mode's name.
	 */
	public String name();
}
