/*
 * Keeps one RMI registry per requested port for the whole JVM, creating each lazily while holding
 * a lock on the shared map. A request for port 0 or for ServerSocketFactoryImpl.MAGIC_PORT builds
 * a registry on a free port picked through ServerSocketFactoryImpl. The resulting ServerInfo pairs
 * the port actually bound with its Registry.
 */
package com.lanrarix.addressing.context.rmi;

import java.io.IOException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RemoteServerManager {
    private static final Logger logger = LoggerFactory.getLogger(RemoteServerManager.class);
    private static final int MAX_RETRY = 5;
    private static final Map<Integer, ServerInfo> serverInfoMap = new ConcurrentHashMap<>();

    private RemoteServerManager() {
    }

    /**
     * Free-port requests get up to MAX_RETRY attempts. RemoteException is an IOException, so each
     * failed createRegistry is logged at debug and retried, and after five failures a
     * RemoteException is thrown. An explicit port gets a single attempt. Entries are stored under
     * the requested port, so 0 and MAGIC_PORT each hold a registry of their own.
     */
    public static ServerInfo getOrCreate(final int port) throws RemoteException {
        synchronized (serverInfoMap) {
            ServerInfo info = serverInfoMap.get(port);
            if (info == null) {
                if (ServerSocketFactoryImpl.MAGIC_PORT == port || port == 0) {
                    int count = 0;
                    while (info == null && count < MAX_RETRY) {
                        try {
                            info = create(ServerSocketFactoryImpl.MAGIC_PORT);
                        } catch (IOException e) {
                            logger.debug(e.getMessage(), e);
                        }
                        count++;
                    }
                    if (info == null) {
                        throw new RemoteException("Could not retrieve port for Registry");
                    }
                } else {
                    info = create(port);
                }
                serverInfoMap.put(port, info);
            }
        }
        return serverInfoMap.get(port);
    }

    private static ServerInfo create(final int port) throws RemoteException {
        ServerSocketFactoryImpl socketFactory = new ServerSocketFactoryImpl();
        Registry registry = LocateRegistry.createRegistry(port, socketFactory, socketFactory);
        // getPortUsed() is only set for MAGIC_PORT requests; an explicit port is the port itself.
        return new ServerInfo(port == ServerSocketFactoryImpl.MAGIC_PORT ? socketFactory.getPortUsed() : port, registry);
    }

}
