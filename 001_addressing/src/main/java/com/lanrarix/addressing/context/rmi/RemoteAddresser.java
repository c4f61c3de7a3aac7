/*
 * Declares the remote contract that the child JVM exports and the client stub implements. It holds
 * the Addresser operations plus two forms of initialize, and each method declares RemoteException
 * as RMI requires for remote methods. Arguments and results that are not remote objects themselves
 * are passed by value through Java serialization, so the model types used here must be
 * serializable.
 */
package com.lanrarix.addressing.context.rmi;

import com.lanrarix.addressing.common.Feature;
import com.lanrarix.addressing.configuration.AddressingConfiguration;
import com.lanrarix.addressing.v1.AddressingException;
import com.lanrarix.addressing.v1.Capabilities;
import com.lanrarix.addressing.v1.LookupType;
import com.lanrarix.addressing.v1.Preferences;
import com.lanrarix.addressing.v1.model.KeyValue;
import com.lanrarix.addressing.v1.model.ParsedResponse;
import com.lanrarix.addressing.v1.model.PredictionResponse;
import com.lanrarix.addressing.v1.model.RequestAddress;
import com.lanrarix.addressing.v1.model.Response;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;

public interface RemoteAddresser extends Remote {

	/**
	 * Takes the configuration object itself, so that object has to serialize across the call.
	 */
	void initialize(AddressingConfiguration configuration) throws AddressingException, RemoteException;
	
	/**
	 * Takes the configuration as a JSON string. RemoteAddressFactory uses this form, sending its
	 * configuration holder serialized with Jackson.
	 */
	void initialize(String config) throws AddressingException, RemoteException;

	Response verify(RequestAddress address, Preferences preferences) throws AddressingException, RemoteException;

	Response geocode(RequestAddress address, Preferences preferences) throws AddressingException, RemoteException;

	ParsedResponse parse(RequestAddress address, Preferences preferences) throws AddressingException, RemoteException;

	PredictionResponse predict(RequestAddress address, Preferences preferences) throws AddressingException, RemoteException;

	Response lookup(LookupType type, Preferences preferences, KeyValue ...key) throws AddressingException, RemoteException;

	Response reverse(Double x, Double y, String country, Preferences preferences) throws AddressingException, RemoteException;

	Capabilities capabilities() throws AddressingException, RemoteException ;
	
	List<Feature> features(final String name) throws AddressingException, RemoteException;
}
