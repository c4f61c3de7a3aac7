/*
 * Stand-in for the data vendor's SPD extractor, which cannot be had here. It does the real work of
 * the one member the SDK calls: it unpacks .spd archives (zip format) into a folder.
 */
package com.pb.geocoding.config.extractor;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SPDExtractor {

    private static final String SPD = ".spd";

    /**
     * Unpacks every .spd archive named by, or found in a folder named by, the comma-separated
     * "ggs.data.source.location" into "ggs.data.destination.location", with
     * "ggs.data.extract.threads" workers (0 or less means one).
     */
    public static void extract(Map<String, String> config) throws IOException {
        final Path destination = Paths.get(config.get("ggs.data.destination.location"));
        final List<Path> archives = new ArrayList<>();
        for (String source : config.get("ggs.data.source.location").split(",")) {
            final Path path = Paths.get(source.trim());
            if (Files.isDirectory(path)) {
                try (DirectoryStream<Path> stream = Files.newDirectoryStream(path, "*" + SPD)) {
                    stream.forEach(archives::add);
                }
            } else if (path.getFileName().toString().endsWith(SPD)) {
                archives.add(path);
            }
        }

        final int threads = Math.max(1, Integer.parseInt(config.getOrDefault("ggs.data.extract.threads", "0")));
        final ExecutorService executor = Executors.newFixedThreadPool(threads);
        try {
            final List<Future<Object>> results = new ArrayList<>();
            for (Path archive : archives) {
                results.add(executor.submit(() -> unzip(archive, destination)));
            }
            for (Future<Object> result : results) {
                result.get();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        } catch (ExecutionException e) {
            throw new IOException("Could not extract: " + e.getCause().getMessage(), e.getCause());
        } finally {
            executor.shutdown();
        }
    }

    private static Object unzip(Path archive, Path destination) throws IOException {
        try (InputStream in = Files.newInputStream(archive); ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                final Path target = destination.resolve(entry.getName()).normalize();
                if (entry.isDirectory()) {
                    Files.createDirectories(target);
                } else {
                    Files.createDirectories(target.getParent());
                    Files.copy(zip, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        return null;
    }
}
