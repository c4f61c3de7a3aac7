/*
 * Hands out one shared AddressFormatterImpl, created on the first call with double-checked locking
 * on a volatile field, so concurrent first calls build only one.
 */
package com.lanrarix.addressing.formatter;

import com.lanrarix.addressing.formatter.internal.AddressFormatterImpl;

import java.io.IOException;

/**
 *
 * Factory Class for AddressFormatter
 *
 */
public class AddressFormatterFactory {

	private static Object mutex = new Object();
	private static volatile AddressFormatter addressFormatter = null;

	public static AddressFormatter getFormatter() throws IOException {
		AddressFormatter result = addressFormatter;
		if (result == null) {
			synchronized (mutex) {
				if ((result = addressFormatter) == null)
					addressFormatter = result = new AddressFormatterImpl();
			}
		}

		return result;
	}
}
