/*
 * Serves RMI sockets from the default factory, except that a server-socket request for the
 * sentinel MAGIC_PORT binds port 0 so the system picks a free port, and the factory records that
 * port for getPortUsed.
 */
package com.lanrarix.addressing.context.rmi;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.rmi.server.RMISocketFactory;

public class ServerSocketFactoryImpl extends RMISocketFactory {
    public static final int MAGIC_PORT = -9876;
    /**
     * Stays 0 until a MAGIC_PORT request arrives; RemoteServerManager.create makes a new factory
     * per registry, so this holds that registry's port.
     */
    private int registryPort = 0;

    public ServerSocketFactoryImpl() {
        super();
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return getDefaultSocketFactory().createSocket(host, port);
    }

    @Override
    public ServerSocket createServerSocket(int port) throws IOException {
        // the magic port asks for any free port, which is remembered for the registry
        if (port == ServerSocketFactoryImpl.MAGIC_PORT) {
            ServerSocket serverSocket = getDefaultSocketFactory().createServerSocket(0);
            registryPort = serverSocket.getLocalPort();
            return serverSocket;
        } else {
          return getDefaultSocketFactory().createServerSocket(port);
        }
    }

    public int getPortUsed() {
        return registryPort;
    }
}
