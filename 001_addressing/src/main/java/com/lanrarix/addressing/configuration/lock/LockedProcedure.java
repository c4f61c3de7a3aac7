/*
 * Callback with a single no-argument, no-result method, invoke, that runs one unit of work.
 */
package com.lanrarix.addressing.configuration.lock;

public interface LockedProcedure
{
    void invoke();
}
