package com.lanrarix.addressing;

import com.lanrarix.addressing.configuration.DataSource;
import com.lanrarix.addressing.v1.factory.AddressFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

/**
 * Test data made at test time: a data library folder (metadata.json, lib/ with a jar holding
 * {@link TestFactory} as an AddressFactory service, and dict/dictionarydesc.properties), and a
 * custom data source that points at the folder named by its "path" option.
 */
public class DataLibrary implements DataSource {

    /**
     * Set only by initialize; null before it.
     */
    private Path path;

    /**
     * withJar false leaves lib empty, which gives a library that has a descriptor but no factory
     * jar.
     */
    static Path write(Path root, boolean withJar) throws IOException {
        Files.createDirectories(root.resolve("lib"));
        Files.createDirectories(root.resolve("dict"));
        Files.writeString(root.resolve("metadata.json"), "{}");
        Files.writeString(root.resolve("dict").resolve("dictionarydesc.properties"), "productType=GEOCODING\n");
        if (withJar) {
            try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(root.resolve("lib").resolve("factory.jar")))) {
                // The service file names TestFactory, so a service loader over this jar creates it
                // through its no-argument constructor.
                jar.putNextEntry(new JarEntry("META-INF/services/" + AddressFactory.class.getName()));
                jar.write(TestFactory.class.getName().getBytes(StandardCharsets.UTF_8));
                // TestAddresser is copied too, because the factory creates it. Each class file is
                // read from the test class path.
                for (Class<?> type : new Class<?>[]{TestFactory.class, TestFactory.TestAddresser.class}) {
                    String name = type.getName().replace('.', '/') + ".class";
                    jar.putNextEntry(new JarEntry(name));
                    try (InputStream in = DataLibrary.class.getClassLoader().getResourceAsStream(name)) {
                        in.transferTo(jar);
                    }
                }
            }
        }
        return root;
    }

    /** Writes the folder's files as one zip archive, the form of an .spd package. */
    static void zip(Path folder, Path archive) throws IOException {
        try (OutputStream out = Files.newOutputStream(archive); JarOutputStream zip = new JarOutputStream(out);
             var files = Files.walk(folder)) {
            // Only regular files get entries. They are named relative to the folder, so the
            // archive's root matches the folder's root.
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                zip.putNextEntry(new JarEntry(folder.relativize(file).toString()));
                Files.copy(file, zip);
            }
        }
    }

    @Override
    public void initialize(Map<String, String> properties) {
        // The folder comes from the path option; a missing option makes Paths.get throw.
        path = Paths.get(properties.get("path"));
    }

    @Override
    public Path dataLocation() {
        return path;
    }
}
