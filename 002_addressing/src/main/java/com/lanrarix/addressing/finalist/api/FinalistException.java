package com.lanrarix.addressing.finalist.api;

/**
 * FinalistException is thrown when an error occurs in Finalist.
 */
public class FinalistException extends Exception {

	/**
	 * FinalistException constructor with message and Throwable.
	 * @param message String of the exception
	 * @param t Throwable containing the error.
	 */
	public FinalistException(final String message, final Throwable t) {
		// Keeps the underlying cause so the stack trace shows where the error started.
		super(message, t);
	}

	/**
	 * FinalistException that contains the message.
	 * @param message contains the error message.
	 */
	public FinalistException(final String message) {
		super(message);
	}
}
