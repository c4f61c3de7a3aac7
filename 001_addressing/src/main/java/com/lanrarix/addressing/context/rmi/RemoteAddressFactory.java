/*
 * Supplies Addresser instances that forward calls to a child JVM over RMI. ServerManager gives
 * back a Server (name, port, process and state) for the configuration. The client looks that name
 * up in the loopback registry, polling until the child has bound it, and sends the configuration
 * as JSON once per Server. It then wraps the stub, the process and the configuration in a
 * RemoteProxy. Setup failures surface as INVALID_CONFIGURATION, and a child that is alive but
 * unusable is stopped first.
 */
package com.lanrarix.addressing.context.rmi;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lanrarix.addressing.configuration.AddressingConfiguration;
import com.lanrarix.addressing.v1.AddressingException;
import com.lanrarix.addressing.v1.factory.AddressFactory;
import com.lanrarix.addressing.v1.factory.Addresser;
import com.lanrarix.addressing.v1.model.Status;

import java.net.InetAddress;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Arrays;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RemoteAddressFactory implements AddressFactory {
	
	private static final Logger logger = LoggerFactory.getLogger(RemoteAddressFactory.class);

	@Override
	public String label() {
		return "remote_address";
	}

	/**
	 * AddressingException passes through unchanged. Any other exception, including a
	 * RemoteException from the registry, becomes INVALID_CONFIGURATION.
	 */
	@Override
	public Addresser getAddresser(AddressingConfiguration configuration) throws AddressingException {
		
		Objects.requireNonNull(configuration, "configuration must not be null");
		
		try {
			
			return initialize(configuration);
			
		} catch (AddressingException e){
			throw e;
		} catch (Exception e) {
			throw new AddressingException(Status.INVALID_CONFIGURATION, e.getMessage(), e);
		}
	}
	

	/**
	 * Synchronized on the factory, so through one factory instance only one thread at a time
	 * resolves a Server and builds its client.
	 */
	private synchronized Addresser initialize(AddressingConfiguration configuration) throws RemoteException, AddressingException {
			
		Server server = ServerManager.getInstance().getOrCreate(configuration);
		
		return getClient(configuration, server);
	}


	private Addresser getClient(AddressingConfiguration configuration, 
			Server server) throws RemoteException, AddressingException {
		
		RemoteAddresser base = null;
		String name = server.getName();
		int port = server.getServerInfo().getPort();
		Process process = server.getProcess();
		
		logger.info("SERVER {} state {}",name, server.getState());
		logger.info("CLIENT {} lookup started on port {}",name, port);
		
		// Builds only a local reference to the registry; nothing is contacted until the first
		// lookup or list.
		Registry registry = LocateRegistry.getRegistry(InetAddress.getLoopbackAddress().getHostAddress(), port);
		
		// poll the registry until the remote process has bound its addresser
		synchronized (this) {
			
			// The monitor is already held through initialize. It is taken here because wait
			// requires it, and wait releases it during each 100 ms pause. counter is raised before
			// each lookup, so the first logged attempt number is 2.
			int counter = 1;
			boolean waiting = true;
			
			// This polls up to 1000 times with a 100 ms wait, about 100 seconds in all. It stops
			// early once the name is bound, the child process exits or this thread is interrupted.
			while(waiting && process.isAlive() && counter <= 1000) {
				counter ++;
				try {
					base = (RemoteAddresser)registry.lookup(name);
					waiting = false;
				} catch (NotBoundException e) {
					logger.debug("Attempt {}, {} Waiting for RMI remote process to be initialized", counter, name);
					try {
						wait(100);
					} catch (InterruptedException e1) {
						logger.debug(e1.getMessage(),e1);
						Thread.currentThread().interrupt();
						waiting = false;
					}
				}
			}
		}
		
		// After the loop, base is still null if the process exited, the attempts ran out or the
		// wait was interrupted. A child that is alive but cannot serve is ended before the
		// exception, as no RemoteProxy will close it; the next call starts a fresh one.
		if(!process.isAlive()) {
			throw new AddressingException(Status.INVALID_CONFIGURATION, "Remote process is not alive");
		}
		if(base == null) {
			end(process);
			throw new AddressingException(Status.INVALID_CONFIGURATION, "Remote process did not bind " + name);
		}
		
		logger.info("CLIENT {} apps available on server {}",name, Arrays.asList(registry.list()));
		
		// The configuration is sent only while the shared Server is not yet INITIALIZED. Setting
		// the state afterwards makes later clients of the same Server skip this step.
		if(server.getState() != Server.State.INITIALIZED) {
			logger.debug("CLIENT {} initializing server", name);
			try {
				ObjectMapper mapper = new ObjectMapper();
				base.initialize(mapper.writeValueAsString(configuration.getConfigurationHolder()));
				server.setState(Server.State.INITIALIZED);
				
				// This lookup only feeds the debug message and changes no state.
				Server managed =  ServerManager.getInstance().get(configuration);
				if(managed!=null) {
					logger.debug("CLIENT {} server state updated to {}", name, managed.getState());
				}
				
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
				// A child whose initialization failed is stopped here so it does not stay running
				// unused.
				end(process);
				throw new AddressingException(Status.INVALID_CONFIGURATION, e.getMessage(), e);
			}
		} else {
			logger.debug("CLIENT {} --skipping initializing server, server already initialized", name);
		}
		
		logger.info("CLIENT {} app client created", name);
		
		return new RemoteProxy(base, process, configuration);

	}

	/**
	 * destroyForcibly followed by waitFor blocks until the child has exited. If the wait is
	 * interrupted, the interrupt flag is restored and no exit code is logged.
	 */
	private void end(Process process) {
		try {
			int code = process.destroyForcibly().waitFor();
			logger.debug("process terminated with code: " + code);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * An overload with a parameter, not Object.toString(). It serializes the given object as JSON
	 * with a new ObjectMapper.
	 */
	public String toString(Object o) throws JsonProcessingException {
		ObjectMapper mapper = new ObjectMapper();
		return mapper.writeValueAsString(o);
	}

	@Override
	public int priority() {
		return 1000;
	}

	
}
