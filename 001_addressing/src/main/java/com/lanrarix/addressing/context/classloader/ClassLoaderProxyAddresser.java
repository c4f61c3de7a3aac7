/*
 * Wraps an Addresser that was loaded by another classloader and makes that classloader the thread
 * context classloader for the length of each verify, geocode, parse, predict, lookup, reverse and
 * capabilities call. The caller's loader is put back in a finally block, even when the delegate
 * throws. Each of those calls first checks that the delegate is still set. close() sets it to
 * null, so any later call fails with INVALID_CONFIGURATION. close() shuts the delegate once, then
 * closes the classloader if it is a URLClassLoader.
 */
package com.lanrarix.addressing.context.classloader;

import com.lanrarix.addressing.common.Feature;
import com.lanrarix.addressing.v1.AddressingException;
import com.lanrarix.addressing.v1.Capabilities;
import com.lanrarix.addressing.v1.LookupType;
import com.lanrarix.addressing.v1.Preferences;
import com.lanrarix.addressing.v1.factory.AddressFactory;
import com.lanrarix.addressing.v1.factory.Addresser;
import com.lanrarix.addressing.v1.model.KeyValue;
import com.lanrarix.addressing.v1.model.ParsedResponse;
import com.lanrarix.addressing.v1.model.PredictionResponse;
import com.lanrarix.addressing.v1.model.RequestAddress;
import com.lanrarix.addressing.v1.model.Response;
import com.lanrarix.addressing.v1.model.Status;

import java.net.URLClassLoader;
import java.util.List;

/**
 * Facade that delegates every call to an Addresser loaded in another
 * classloader, setting that classloader as the thread context classloader for
 * the duration of the call.
 */
public class ClassLoaderProxyAddresser implements Addresser {

	/**
	 * This facade will intercept calls and invoke the actual addresser in a
	 * different classloader.
	 */
	ClassLoader classLoader;

	/**
	 * The actual delegated instance of Addresser loaded in a another classloader.
	 */
	Addresser addressing;

	List<AddressFactory> addressFactories;

	/**
	 * Make a facade
	 * 
	 * @param addressFactories
	 * @param addressing
	 * @param classLoader
	 */
	public ClassLoaderProxyAddresser(List<AddressFactory> addressFactories, Addresser addressing,
			ClassLoader classLoader) {
		// No argument is checked here; a null addressing makes every guarded call throw on entry
		// rather than at construction.
		this.classLoader = classLoader;
		this.addressing = addressing;
		this.addressFactories = addressFactories;
	}

	@Override
	public Response verify(RequestAddress address, Preferences preferences) throws AddressingException {
		validateInstance();
		// The caller's loader is captured before the swap so the finally block can restore it;
		// without this the thread would keep the foreign loader, and later class or ServiceLoader
		// lookups on this thread would resolve against it.
		ClassLoader current = Thread.currentThread().getContextClassLoader();
		try {
			Thread.currentThread().setContextClassLoader(classLoader);
			// The finally block runs after the delegate's result or exception is produced, so the
			// restore happens on both paths.
			return addressing.verify(address, preferences);
		} finally {
			Thread.currentThread().setContextClassLoader(current);
		}

	}

	@Override
	public Response geocode(RequestAddress address, Preferences preferences) throws AddressingException {
		validateInstance();
		ClassLoader current = Thread.currentThread().getContextClassLoader();
		try {
			Thread.currentThread().setContextClassLoader(classLoader);
			return addressing.geocode(address, preferences);
		} finally {
			Thread.currentThread().setContextClassLoader(current);
		}
	}

	@Override
	public ParsedResponse parse(RequestAddress address, Preferences preferences) throws AddressingException {
		validateInstance();
		ClassLoader current = Thread.currentThread().getContextClassLoader();
		try {
			Thread.currentThread().setContextClassLoader(classLoader);
			return addressing.parse(address, preferences);
		} finally {
			Thread.currentThread().setContextClassLoader(current);
		}
	}

	@Override
	public PredictionResponse predict(RequestAddress address, Preferences preferences) throws AddressingException {
		validateInstance();
		ClassLoader current = Thread.currentThread().getContextClassLoader();
		try {
			Thread.currentThread().setContextClassLoader(classLoader);
			return addressing.predict(address, preferences);
		} finally {
			Thread.currentThread().setContextClassLoader(current);
		}
	}

	@Override
	public Response lookup(LookupType type, Preferences preferences, KeyValue... key) throws AddressingException {
		validateInstance();
		ClassLoader current = Thread.currentThread().getContextClassLoader();
		try {
			Thread.currentThread().setContextClassLoader(classLoader);
			// The varargs array is handed on as is, so an empty or null key reaches the delegate
			// unchanged.
			return addressing.lookup(type, preferences, key);
		} finally {
			Thread.currentThread().setContextClassLoader(current);
		}
	}

	@Override
	public Response reverse(Double x, Double y, String country, Preferences preferences) throws AddressingException {
		validateInstance();
		ClassLoader current = Thread.currentThread().getContextClassLoader();
		try {
			Thread.currentThread().setContextClassLoader(classLoader);
			return addressing.reverse(x, y, country, preferences);
		} finally {
			Thread.currentThread().setContextClassLoader(current);
		}
	}

	@Override
	public Capabilities capabilities() throws AddressingException {
		validateInstance();
		ClassLoader current = Thread.currentThread().getContextClassLoader();
		try {
			Thread.currentThread().setContextClassLoader(classLoader);
			return addressing.capabilities();
		} finally {
			Thread.currentThread().setContextClassLoader(current);
		}
	}

	/**
	 * A null delegate means close() already ran or the constructor received null; both cases
	 * report INVALID_CONFIGURATION instead of a NullPointerException.
	 */
	private void validateInstance() throws AddressingException {
		if (addressing == null) {
			throw new AddressingException(Status.INVALID_CONFIGURATION,
					"Invalid addressing api context, instance may have been terminated");
		}

	}

	@Override
	public void close() throws Exception {
		// The null check lets close() be called again: a second call skips the delegate and only
		// reaches the classloader step.
		if (addressing != null) {
			addressing.close();
			// Clearing the field is what makes validateInstance reject calls after termination.
			addressing = null;
		}
		// Only URLClassLoader exposes close(); any other loader type is left open. The instanceof
		// test is also false for null.
		if (classLoader != null && classLoader instanceof URLClassLoader) {
			((URLClassLoader) classLoader).close();
		}
	}

	@Override
	public List<Feature> features(String name) throws AddressingException {
		// Forwards to the delegate using whatever context classloader the calling thread already
		// has.
		return addressing.features(name);
	}

}
