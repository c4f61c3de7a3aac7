package com.lanrarix.addressing.context.rmi;

import java.rmi.registry.Registry;

/**
 * An RMI registry created in this JVM and the port it listens on.
 */
public class ServerInfo {

    /**
     * Kept beside the registry because the Registry interface does not expose the port it listens
     * on.
     */
    private final int port;
    private final Registry registry;

    public ServerInfo(final int port, final Registry registry) {
        this.port = port;
        this.registry = registry;
    }

    public int getPort() {
        return port;
    }

    public Registry getRegistry() {
        return registry;
    }
}
