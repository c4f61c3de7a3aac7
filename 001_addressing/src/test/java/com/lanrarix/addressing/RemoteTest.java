/*
 * Tests running a data library's factory outside this JVM. runtimeLib packs the test's class path
 * into a runtime folder, and smallChild sets the child's maximum memory to 256. The first test
 * checks that the configuration survives a JSON round trip, that verify answers from another pid
 * and that closing Addressing ends the child. The other tests cover a missing runtime lib folder,
 * a child that cannot start and a child whose initialization fails, which must leave no live child
 * process behind.
 */
package com.lanrarix.addressing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.lanrarix.addressing.common.Features;
import com.lanrarix.addressing.configuration.AddressingConfiguration;
import com.lanrarix.addressing.configuration.AddressingConfigurationBuilder;
import com.lanrarix.addressing.configuration.datasources.CustomDataSource;
import com.lanrarix.addressing.configuration.datasources.FileDataSource;
import com.lanrarix.addressing.configuration.model.ConfigurationHolder;
import com.lanrarix.addressing.configuration.model.RemoteConfigurationBuilder;
import com.lanrarix.addressing.v1.Addressing;
import com.lanrarix.addressing.v1.AddressingException;
import com.lanrarix.addressing.v1.model.Distance;
import com.lanrarix.addressing.v1.model.DistanceUnit;
import com.lanrarix.addressing.v1.model.EmptyPreferences;
import com.lanrarix.addressing.v1.model.FactoryDescriptionBuilder;
import com.lanrarix.addressing.v1.model.RequestAddress;
import com.lanrarix.addressing.v1.model.Response;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A factory found in a data library and not deactivated runs in a child JVM started with the jars
 * of the runtime lib folder and of the data library.
 */
class RemoteTest {

    @TempDir
    Path dir;

    /** The project's own classes, as jars, and the jars they depend on. */
    private Path runtimeLib() throws IOException {
        // Jars are copied as they are, and each class directory except test-classes is zipped as
        // classes-0.jar, classes-1.jar and so on. Leaving out test-classes means the child can
        // reach TestFactory only through the data library's jar.
        Path lib = Files.createDirectories(dir.resolve("runtime"));
        int count = 0;
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            Path path = Paths.get(entry);
            if (Files.isRegularFile(path) && entry.endsWith(".jar")) {
                Files.copy(path, lib.resolve(path.getFileName()), StandardCopyOption.REPLACE_EXISTING);
            } else if (Files.isDirectory(path) && !path.endsWith("test-classes")) {
                DataLibrary.zip(path, lib.resolve("classes-" + count++ + ".jar"));
            }
        }
        return lib;
    }

    private static int freePort() throws IOException {
        // Port 0 lets the system choose a free port, which is read and then released when the
        // socket closes.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private RemoteConfigurationBuilder smallChild() {
        return new RemoteConfigurationBuilder().withMaximumMemory(256);
    }

    /** On a registry port of its own; the child that cannot start uses a free one the SDK picks. */
    @Test
    void verifyRunsInTheChildJvmAndCloseEndsIt() throws Exception {
        com.lanrarix.addressing.configuration.model.CustomDataSource source = new com.lanrarix.addressing.configuration.model.CustomDataSource();
        source.setClassName(DataLibrary.class.getName());
        // The custom source finds the library through its "path" option, which DataLibrary reads
        // in initialize.
        source.setOptions(Map.of("path", DataLibrary.write(dir.resolve("library"), true).toString()));
        EmptyPreferences preferences = new EmptyPreferences();
        // Selects the "data" factory for VERIFY, and the distance gives the JSON something to
        // check.
        preferences.setFactoryDescription(new FactoryDescriptionBuilder().withFeature(Features.VERIFY, "data").build());
        preferences.setDistance(new Distance(10d, DistanceUnit.METER));
        RequestAddress address = new RequestAddress();
        address.setAddressLines(List.of("1 Main St"));

        AddressingConfiguration configuration = new AddressingConfigurationBuilder().withResources(dir).withRuntimeLib(runtimeLib())
                .withData(new CustomDataSource(source)).withPreferences(preferences).withRemoteConfiguration(smallChild().withPort(freePort()).build()).build();
        // the configuration crosses to the child as JSON, data sources and preferences included
        ObjectMapper mapper = new ObjectMapper();
        String json = mapper.writeValueAsString(configuration.getConfigurationHolder());
        // Writing, reading and writing again gives the same text, so nothing is lost on the way to
        // the child.
        assertEquals(json, mapper.writeValueAsString(mapper.readValue(json, ConfigurationHolder.class)));
        assertTrue(json.contains(DataLibrary.class.getName()) && json.contains("\"distance\":{\"value\":10.0"), json);

        long child;
        try (Addressing addressing = new AddressingBuilder().withConfiguration(configuration).build()) {
            Response response = addressing.verify(address, null);
            Map<String, String> fields = response.getResults().get(0).getCustomFields();
            assertEquals("data", fields.get("factory"));
            // remote is "true" only because the child JVM sets the addressing.remote property, and
            // the pid differs from this process.
            assertEquals("true", fields.get("remote"));
            assertEquals(List.of("1 Main St"), response.getResults().get(0).getAddressLines());
            child = Long.parseLong(fields.get("pid"));
            assertNotEquals(ProcessHandle.current().pid(), child);
        }
        // After close, the child either no longer exists or is not alive.
        assertFalse(ProcessHandle.of(child).map(ProcessHandle::isAlive).orElse(false));
    }

    @Test
    void withNoRuntimeLibFolderTheChildRunsOnThisJvmsClassPath() throws Exception {
        try (Addressing addressing = new AddressingBuilder().withConfiguration(new AddressingConfigurationBuilder().withResources(dir)
                .withData(new FileDataSource(DataLibrary.write(dir.resolve("library"), true))).withRemoteConfiguration(smallChild().build()).build()).build()) {
            // Without a runtime lib, the child still starts on this JVM's class path and answers
            // remotely.
            assertEquals("true", addressing.verify(new RequestAddress(), null).getResults().get(0).getCustomFields().get("remote"));
        }
    }

    @Test
    void aChildThatCannotStartGivesAnAddressingException() throws Exception {
        // An empty runtime lib folder gives the child no classes, so it cannot start.
        try (Addressing addressing = new AddressingBuilder().withConfiguration(new AddressingConfigurationBuilder()
                .withResources(dir).withRuntimeLib(Files.createDirectories(dir.resolve("empty")))
                .withData(new FileDataSource(DataLibrary.write(dir.resolve("library"), true)))
                .withRemoteConfiguration(smallChild().build()).build()).build()) {
            assertEquals("Remote process is not alive", assertThrows(AddressingException.class, () -> addressing.verify(new RequestAddress(), null)).getMessage());
        }
    }

    @Test
    void aChildWhoseInitializeFailsIsEndedBeforeTheExceptionIsThrown() throws Exception {
        Path lib = runtimeLib();
        // Removing jackson-databind lets the child start but makes its initialization fail.
        try (DirectoryStream<Path> jars = Files.newDirectoryStream(lib, "jackson-databind-*.jar")) {
            for (Path jar : jars) {
                Files.delete(jar);
            }
        }
        try (Addressing addressing = new AddressingBuilder().withConfiguration(new AddressingConfigurationBuilder().withResources(dir).withRuntimeLib(lib)
                .withData(new FileDataSource(DataLibrary.write(dir.resolve("library"), true))).withRemoteConfiguration(smallChild().build()).build()).build()) {
            assertThrows(AddressingException.class, () -> addressing.verify(new RequestAddress(), null));
        }
        // No child of this process is still alive after the failure and close.
        assertEquals(List.of(), ProcessHandle.current().children().filter(ProcessHandle::isAlive).toList());
    }
}
