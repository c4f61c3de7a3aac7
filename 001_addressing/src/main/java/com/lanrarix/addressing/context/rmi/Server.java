/*
 * Tracks one child JVM in four mutable fields: the name it binds under, the ServerInfo holding its
 * registry and port, its Process handle and a lifecycle State. Only state is volatile, so a state
 * change made on one thread is seen by other threads without locking; the other three fields carry
 * no such guarantee.
 */
package com.lanrarix.addressing.context.rmi;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * A child JVM started by ServerManager: the name it binds under, its registry, its process and
 * its state.
 */
public class Server {

    public enum State {
        STARTING, STARTED, INITIALIZED, STOPPED
    }

    private String name;
    private ServerInfo serverInfo;
    private Process process;
    private volatile State state;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ServerInfo getServerInfo() {
        return serverInfo;
    }

    public void setServerInfo(ServerInfo serverInfo) {
        this.serverInfo = serverInfo;
    }

    public Process getProcess() {
        return process;
    }

    public void setProcess(Process process) {
        this.process = process;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    @Override
    public String toString() {
        // The process handle is left out of the string form.
        return new ToStringBuilder(this).append("name", name).append("serverInfo", serverInfo).append("state", state).toString();
    }
}
