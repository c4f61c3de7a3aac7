/*
 * Runs as its own JVM. It connects to an RMI registry on the loopback address at a given port,
 * exports a new RemoteAddresserImpl on a port chosen by RMI and binds it under a given name, which
 * RemoteAddressFactory polls for. Both steps report failure as INVALID_CONFIGURATION.
 */
package com.lanrarix.addressing.context.rmi;

import com.lanrarix.addressing.v1.AddressingException;
import com.lanrarix.addressing.v1.model.Status;

import java.net.InetAddress;
import java.rmi.AlreadyBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RMIServer {
	
	private static final Logger logger = LoggerFactory.getLogger(RMIServer.class);
	
	/**
	 * Expects the port as the first argument and the binding name as the second. A missing or
	 * non-numeric argument fails before any registry call.
	 */
	public static void main(String[] args) throws AddressingException{
		logger.info("SERVER starting with params {}", Arrays.asList(args));
		int port = Integer.parseInt(args[0]);
		String name = args[1];
        Registry registry = resolve(port, name);
        register(registry, name);
	}
	
	/**
	 * Port 0 lets RMI choose the export port. bind fails with AlreadyBoundException if the name is
	 * already taken.
	 */
	private static void register(Registry registry, String name) throws AddressingException {
		logger.info("SERVER {} register application", name);
		try {
			RemoteAddresserImpl remoteAddresser = new RemoteAddresserImpl();
			RemoteAddresser stub = (RemoteAddresser) UnicastRemoteObject.exportObject(remoteAddresser, 0);
			registry.bind(name, stub);
			logger.info("SERVER {} app successfully registered", name);
		} catch (RemoteException | AlreadyBoundException e) {
			logger.error(e.getMessage(), e);
			throw new AddressingException(Status.INVALID_CONFIGURATION, e.getMessage(), e);
		}
	}

	/**
	 * getRegistry only builds a reference. The list call is the first real contact, so an
	 * unreachable registry fails here rather than at bind.
	 */
	private static Registry resolve(int port, String name) throws AddressingException {
		Registry registry = null;
		logger.info("SERVER {} resolve registry", name);
		try {
			registry = LocateRegistry.getRegistry(InetAddress.getLoopbackAddress().getHostAddress(), port);
			logger.info("SERVER {} resolved registry with apps {}", name, Arrays.asList(registry.list()));
		} catch (RemoteException e) {
			logger.error(e.getMessage());
			throw new AddressingException(Status.INVALID_CONFIGURATION, e.getMessage(), e);
		}
		return registry;
	}
	
}
