/*
 * The server-side object in the child JVM; it holds one Addresser and forwards every operation to
 * it unchanged. initialize builds that Addresser with DefaultAddressFactory(true), from a
 * configuration object or from a JSON string parsed into a ConfigurationHolder. Until then, every
 * operation fails with INVALID_CONFIGURATION. When the RMI runtime finds that no client still
 * holds a reference, it calls unreferenced, which closes the Addresser and unexports this object.
 */
package com.lanrarix.addressing.context.rmi;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lanrarix.addressing.common.Feature;
import com.lanrarix.addressing.configuration.AddressingConfiguration;
import com.lanrarix.addressing.configuration.AddressingConfigurationImpl;
import com.lanrarix.addressing.configuration.model.ConfigurationHolder;
import com.lanrarix.addressing.context.classloader.DefaultAddressFactory;
import com.lanrarix.addressing.v1.AddressingException;
import com.lanrarix.addressing.v1.Capabilities;
import com.lanrarix.addressing.v1.LookupType;
import com.lanrarix.addressing.v1.Preferences;
import com.lanrarix.addressing.v1.factory.Addresser;
import com.lanrarix.addressing.v1.model.KeyValue;
import com.lanrarix.addressing.v1.model.ParsedResponse;
import com.lanrarix.addressing.v1.model.PredictionResponse;
import com.lanrarix.addressing.v1.model.RequestAddress;
import com.lanrarix.addressing.v1.model.Response;
import com.lanrarix.addressing.v1.model.Status;

import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.rmi.server.Unreferenced;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RemoteAddresserImpl implements RemoteAddresser, Unreferenced {
	
	Logger logger = LoggerFactory.getLogger(RemoteAddresserImpl.class);
	/**
	 * Null until the first successful initialize, and replaced by each later one. Every operation
	 * reads it afresh on each call.
	 */
	Addresser addresser;
	
	@Override
	public void initialize(AddressingConfiguration configuration) throws AddressingException, RemoteException {
		// A second initialize closes the addresser it replaces.
		Addresser previous = addresser;
		// The new addresser is built before the old one is closed. If building throws, the field
		// is unchanged and the previous addresser stays in use.
		addresser = new DefaultAddressFactory(true).getAddresser(configuration);
		try {
			if (previous != null)
				previous.close();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
	}

	@Override
	public void initialize(String config) throws AddressingException, RemoteException {
		ObjectMapper mapper = new ObjectMapper();
		AddressingConfiguration configuration;
		try {
			// Only a JsonProcessingException from parsing is turned into INVALID_CONFIGURATION
			// here. Failures while building the addresser come from the other initialize
			// unchanged.
			ConfigurationHolder holder = mapper.readValue(config, ConfigurationHolder.class);
			configuration = new AddressingConfigurationImpl(holder);
		} catch (JsonProcessingException e) {
			throw new AddressingException(Status.INVALID_CONFIGURATION, e.getMessage(), e);
		}
		initialize(configuration);
	}
	
	@Override
	public Response verify(RequestAddress address, Preferences preferences) throws AddressingException, RemoteException {
		// Every operation below repeats this guard before delegating.
		if(addresser == null) {
			throw new AddressingException(Status.INVALID_CONFIGURATION, "Invalid addressing context, addresser not initialized");
		}
		return addresser.verify(address, preferences);
	}

	@Override
	public Response geocode(RequestAddress address, Preferences preferences) throws AddressingException, RemoteException {
		if(addresser == null) {
			throw new AddressingException(Status.INVALID_CONFIGURATION, "Invalid addressing context, addresser not initialized");
		}
		return addresser.geocode(address, preferences);
	}

	@Override
	public ParsedResponse parse(RequestAddress address, Preferences preferences) throws AddressingException, RemoteException {
		if(addresser == null) {
			throw new AddressingException(Status.INVALID_CONFIGURATION, "Invalid addressing context, addresser not initialized");
		}
		return addresser.parse(address, preferences);
	}

	@Override
	public PredictionResponse predict(RequestAddress address, Preferences preferences) throws AddressingException, RemoteException {
		if(addresser == null) {
			throw new AddressingException(Status.INVALID_CONFIGURATION, "Invalid addressing context, addresser not initialized");
		}
		return addresser.predict(address, preferences);
	}

	@Override
	public Response lookup(LookupType type, Preferences preferences, KeyValue... key) throws AddressingException, RemoteException {
		if(addresser == null) {
			throw new AddressingException(Status.INVALID_CONFIGURATION, "Invalid addressing context, addresser not initialized");
		}
		return addresser.lookup(type, preferences, key);
	}

	@Override
	public Response reverse(Double x, Double y, String country, Preferences preferences) throws AddressingException, RemoteException {
		if(addresser == null) {
			throw new AddressingException(Status.INVALID_CONFIGURATION, "Invalid addressing context, addresser not initialized");
		}
		return addresser.reverse(x, y, country, preferences);
	}

	@Override
	public Capabilities capabilities() throws AddressingException, RemoteException {
		if(addresser == null) {
			throw new AddressingException(Status.INVALID_CONFIGURATION, "Invalid addressing context, addresser not initialized");
		}
		return addresser.capabilities();
	}

	@Override
	public List<Feature> features(String name) throws AddressingException, RemoteException {
		if(addresser == null) {
			throw new AddressingException(Status.INVALID_CONFIGURATION, "Invalid addressing context, addresser not initialized");
		}
		return addresser.features(name);
	}
	@Override
	public void unreferenced() {
		try {
			addresser.close();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		try {
			logger.info("Unreferencing addresser...");
			UnicastRemoteObject.unexportObject(this, true);
			logger.info("Done cleaning @ " + DateUtils.SAFE_DATE_FORMAT.get().format(new Date()));
		} catch (NoSuchObjectException e) {
			logger.error("Unable to unexport remote object", e);
			// Rethrown unchecked because unreferenced cannot declare checked exceptions.
			throw new IllegalStateException("Unable to unexport remote object", e);
		}
	}
}
