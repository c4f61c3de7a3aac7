/*
 * Tests how data sources listed in YAML become DataSource objects and how a data library's factory
 * gets loaded. DataLibrary writes the library folders and the .spd archive while the test runs.
 * The configuration helper deactivates remote running for the "data" label, so that factory
 * answers inside this JVM. The last test shows that a bad data source fails at different points:
 * an unknown class fails when Addressing is built, and a library without jars fails only on the
 * first call.
 */
package com.lanrarix.addressing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanrarix.addressing.configuration.AddressingConfiguration;
import com.lanrarix.addressing.configuration.AddressingConfigurationBuilder;
import com.lanrarix.addressing.configuration.DataSource;
import com.lanrarix.addressing.configuration.datasources.CustomDataSource;
import com.lanrarix.addressing.configuration.datasources.FileDataSource;
import com.lanrarix.addressing.configuration.datasources.SpdDataSource;
import com.lanrarix.addressing.configuration.model.RemoteConfigurationBuilder;
import com.lanrarix.addressing.v1.Addressing;
import com.lanrarix.addressing.v1.AddressingException;
import com.lanrarix.addressing.v1.model.RequestAddress;
import com.lanrarix.addressing.v1.model.Response;
import com.lanrarix.addressing.v1.model.Status;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataSourcesTest {

    @TempDir
    Path dir;

    /**
     * The builder shared by the in-process tests: resources in the temporary folder and remote
     * running deactivated for "data".
     */
    private AddressingConfigurationBuilder configuration() {
        return new AddressingConfigurationBuilder().withResources(dir)
                .withRemoteConfiguration(new RemoteConfigurationBuilder().withDeactivateFor(List.of("data")).build());
    }

    @Test
    void resolvesFileSpdAndCustomDataSourcesFromYaml() throws Exception {
        Path spds = Files.createDirectories(dir.resolve("spds"));
        // A library folder that has its jar is zipped into spds/data.spd, and spdPaths names the
        // folder that holds the archive.
        DataLibrary.zip(DataLibrary.write(dir.resolve("packed"), true), spds.resolve("data.spd"));
        Files.createDirectories(dir.resolve("config"));
        // The three sources are listed in a fixed order, and the default properties also carry a
        // "path" that differs from the custom source's option.
        Files.writeString(dir.resolve("config").resolve("addressing.yaml"), String.join("\n",
                "dataSources:",
                "  - fileDataSource: " + dir.resolve("file"),
                "  - spdDataSource:",
                "      spdPaths: [" + spds + "]",
                "      extractedPath: " + dir.resolve("extracted"),
                "  - customDataSource:",
                "      className: " + DataLibrary.class.getName(),
                "      options: {path: " + dir.resolve("custom") + "}",
                "config:",
                "  default:",
                "    properties: {path: " + dir.resolve("property") + "}",
                ""));

        AddressingConfiguration configuration = new AddressingConfigurationBuilder().withResources(dir).build();
        List<DataSource> dataSources = configuration.getDataSources();
        // The list keeps the YAML order and maps each entry to its own DataSource class.
        assertEquals(List.of(FileDataSource.class, SpdDataSource.class, CustomDataSource.class),
                dataSources.stream().map(Object::getClass).toList());
        for (DataSource dataSource : dataSources) {
            // Each source is initialized with the merged properties before its location is read.
            dataSource.initialize(configuration.getConfiguration());
        }
        assertEquals(dir.resolve("file"), dataSources.get(0).dataLocation());
        assertEquals(dir.resolve("extracted"), dataSources.get(1).dataLocation());
        // Initializing the spd source unpacks the archive into extractedPath, and the jar inside
        // it is there.
        assertTrue(Files.isRegularFile(dir.resolve("extracted/lib/factory.jar")));
        // The custom source gets dir/custom, not dir/property, so its own options win over a
        // configuration property of the same name.
        assertEquals(dir.resolve("custom"), dataSources.get(2).dataLocation());
    }

    @Test
    void aDataLibraryFactoryAnswersInThisProcess() throws Exception {
        DataLibrary.write(dir.resolve("library"), true);
        // A library folder with a jar, offered as a plain file data source.
        AddressingConfiguration configuration = configuration().withData(new FileDataSource(dir.resolve("library"))).build();
        try (Addressing addressing = new AddressingBuilder().withConfiguration(configuration).build()) {
            Response response = addressing.verify(new RequestAddress(), null);
            // "data" is the label of TestFactory's no-argument constructor, the form that the
            // library jar's service file loads.
            assertEquals("data", TestFactory.factoryOf(response));
            // The same pid shows that the deactivated factory ran in this process.
            assertEquals(String.valueOf(ProcessHandle.current().pid()), response.getResults().get(0).getCustomFields().get("pid"));
        }
    }

    @Test
    void rejectsAnUnknownCustomClassAndADescriptorWithoutLibJars() throws Exception {
        com.lanrarix.addressing.configuration.model.CustomDataSource unknown = new com.lanrarix.addressing.configuration.model.CustomDataSource();
        unknown.setClassName("com.lanrarix.addressing.NoSuchDataSource");
        unknown.setOptions(Map.of());
        // Building the configuration accepts an unknown class name; the failure comes only when
        // AddressingBuilder builds.
        AddressingConfiguration withUnknown = configuration().withData(new CustomDataSource(unknown)).build();
        assertEquals(Status.INVALID_CONFIGURATION,
                assertThrows(AddressingException.class, () -> new AddressingBuilder().withConfiguration(withUnknown).build()).getStatus());

        DataLibrary.write(dir.resolve("library"), false);
        AddressingConfiguration withoutJars = configuration().withData(new FileDataSource(dir.resolve("library"))).build();
        // A library without lib jars builds without error and fails with INVALID_CONFIGURATION on
        // the first verify.
        try (Addressing addressing = new AddressingBuilder().withConfiguration(withoutJars).build()) {
            assertEquals(Status.INVALID_CONFIGURATION,
                    assertThrows(AddressingException.class, () -> addressing.verify(new RequestAddress(), null)).getStatus());
        }
    }
}
