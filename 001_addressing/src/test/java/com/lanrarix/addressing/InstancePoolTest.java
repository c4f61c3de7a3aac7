/*
 * Checks which failure statuses make the pool throw away a borrowed addresser. At most one
 * instance is active, so each replacement shows up as a new entry in the factory's created list.
 * Each request asks TestFactory to fail with one status in turn, and a last successful call keeps
 * a fourth instance in the pool.
 */
package com.lanrarix.addressing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanrarix.addressing.common.Features;
import com.lanrarix.addressing.configuration.AddressingConfigurationBuilder;
import com.lanrarix.addressing.configuration.model.PoolConfiguration;
import com.lanrarix.addressing.v1.Addressing;
import com.lanrarix.addressing.v1.AddressingException;
import com.lanrarix.addressing.v1.model.RequestAddress;
import com.lanrarix.addressing.v1.model.Status;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class InstancePoolTest {

    @TempDir
    Path resources;

    /**
     * TestFactory throws with the status named after "FAIL_" in the country.
     */
    private static RequestAddress failingWith(Status status) {
        RequestAddress address = new RequestAddress();
        address.setCountry("FAIL_" + status);
        return address;
    }

    @Test
    void aRemoteFatalOrConfigurationFailureInvalidatesTheBorrowedInstance() throws Exception {
        TestFactory factory = new TestFactory("pooled", Features.VERIFY);
        PoolConfiguration pool = new PoolConfiguration();
        pool.setMaxActive(1);
        try (Addressing addressing = new AddressingBuilder().register(factory).withConfiguration(new AddressingConfigurationBuilder()
                .withResources(resources).withInstancePoolConfiguration("pooled", pool).build()).build()) {
            // Every Status value is tried, and each one comes back to the caller unchanged.
            for (Status status : Status.values()) {
                assertEquals(status, assertThrows(AddressingException.class, () -> addressing.verify(failingWith(status), null)).getStatus());
            }
            addressing.verify(new RequestAddress(), null);
            // INVALID_REQUEST and UNKNOWN_ERROR gave the first instance back; it and each next one
            // went with REMOTE_EXCEPTION, FATAL_EXCEPTION and INVALID_CONFIGURATION.
            assertEquals(List.of(true, true, true, false), factory.created.stream().map(addresser -> addresser.closed).toList());
        }
        // Closing Addressing also closes the instance still held by the pool.
        assertTrue(factory.created.get(3).closed);
    }
}
