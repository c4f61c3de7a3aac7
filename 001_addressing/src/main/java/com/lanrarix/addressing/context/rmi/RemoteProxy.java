/*
 * Adapts the Addresser interface onto a RemoteAddresser stub. Each call and its arguments go
 * straight through, and a RemoteException becomes an AddressingException with status
 * REMOTE_EXCEPTION, the remote message and the original exception as cause. Other exceptions and
 * all returned values pass through unchanged. The proxy also holds the child Process and the
 * AddressingConfiguration it was started for. This lets close() stop the process and then have
 * ServerManager drop the server registered under that same configuration.
 */
package com.lanrarix.addressing.context.rmi;

import com.lanrarix.addressing.common.Feature;
import com.lanrarix.addressing.configuration.AddressingConfiguration;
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

import java.rmi.RemoteException;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RemoteProxy implements Addresser {
    Logger logger = LoggerFactory.getLogger(RemoteProxy.class);
    Process process;
    RemoteAddresser addresser;
    AddressingConfiguration configuration;

    /**
     * Only base is checked, so a null stub fails here with a NullPointerException rather than on
     * the first call; process and configuration are stored as given.
     */
    public RemoteProxy(RemoteAddresser base, Process process, AddressingConfiguration configuration) {
        Objects.requireNonNull(base, "Invalid context for api, must have a non-null api implementation");
        this.addresser = base;
        this.process = process;
        this.configuration = configuration;
    }

    @Override
    public List<Feature> features(String name) throws AddressingException {
        // The wrapped exception carries the RemoteException's own message, so callers see every
        // remote failure under one status whatever went wrong on the far side; each method below
        // repeats this mapping.
        try {
            return addresser.features(name);
        } catch (RemoteException e) {
            throw new AddressingException(Status.REMOTE_EXCEPTION, e.getMessage(), e);
        }
    }

    @Override
    public Response verify(RequestAddress address, Preferences preferences) throws AddressingException {
        try {
            return addresser.verify(address, preferences);
        } catch (RemoteException e) {
            throw new AddressingException(Status.REMOTE_EXCEPTION, e.getMessage(), e);
        }
    }

    @Override
    public Response geocode(RequestAddress address, Preferences preferences) throws AddressingException {
        try {
            return addresser.geocode(address, preferences);
        } catch (RemoteException e) {
            throw new AddressingException(Status.REMOTE_EXCEPTION, e.getMessage(), e);
        }

    }

    @Override
    public ParsedResponse parse(RequestAddress address, Preferences preferences) throws AddressingException {
        try {
            return addresser.parse(address, preferences);
        } catch (RemoteException e) {
            throw new AddressingException(Status.REMOTE_EXCEPTION, e.getMessage(), e);
        }
    }

    @Override
    public PredictionResponse predict(RequestAddress address, Preferences preferences) throws AddressingException {
        try {
            return addresser.predict(address, preferences);
        } catch (RemoteException e) {
            throw new AddressingException(Status.REMOTE_EXCEPTION, e.getMessage(), e);
        }
    }

    /**
     * The key varargs arrive as an array and are handed to the stub as that same array.
     */
    @Override
    public Response lookup(LookupType type, Preferences preferences, KeyValue... key) throws AddressingException {
        try {
            return addresser.lookup(type, preferences, key);
        } catch (RemoteException e) {
            throw new AddressingException(Status.REMOTE_EXCEPTION, e.getMessage(), e);
        }
    }

    @Override
    public Response reverse(Double x, Double y, String country, Preferences preferences) throws AddressingException {
        try {
            return addresser.reverse(x, y, country, preferences);
        } catch (RemoteException e) {
            throw new AddressingException(Status.REMOTE_EXCEPTION, e.getMessage(), e);
        }
    }

    @Override
    public Capabilities capabilities() throws AddressingException {
        try {
            return addresser.capabilities();
        } catch (RemoteException e) {
            throw new AddressingException(Status.REMOTE_EXCEPTION, e.getMessage(), e);
        }
    }

    /**
     * Forcibly kills a live child and blocks until it exits, logging its exit code, and only then
     * asks ServerManager to unbind and forget the entry for this configuration.
     * ServerManager.destroy also tries to stop the process, which by then is no longer alive. An
     * InterruptedException from the wait leaves close before the ServerManager step.
     */
    @Override
    public void close() throws Exception {
        if (process != null && process.isAlive()) {
            int code = process.destroyForcibly().waitFor();
            logger.debug("process terminated with code: " + code);
        }
        ServerManager.getInstance().destroy(configuration);
    }


}
