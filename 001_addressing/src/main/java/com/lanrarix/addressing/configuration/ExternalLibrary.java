/*
 * Discovers external library folders for the configured data sources. getLibraryInfo initializes
 * each data source, takes its data location and walks that tree, passing every file to a check
 * that reads dictionarydesc.properties descriptors, resolves their productType and looks for a lib
 * folder two levels up. A match becomes one ExternalLibraryInfo of product type and absolute lib
 * path; GEOCODING and GEOCOMPLETE also need at least one jar there. getListOfFiles separately
 * turns a lib folder's entries into URLs.
 */
package com.lanrarix.addressing.configuration;

import com.lanrarix.addressing.v1.AddressingException;
import com.lanrarix.addressing.v1.model.Status;

import java.io.BufferedReader;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.FileVisitResult;
import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExternalLibrary {


    private static final Logger logger = LoggerFactory.getLogger(ExternalLibrary.class);

    private static final String METADATA_FILE = "metadata.json";
    private static final String DICTIONARY_DESC = "dictionarydesc.properties";

    public ExternalLibrary() {

    }

    /**
     * Returns an empty list when the configuration or its data sources are null; null data sources
     * and locations that are null or do not exist are skipped, while an AddressingException from
     * initialize or dataLocation propagates unchanged.
     */
    public List<ExternalLibraryInfo> getLibraryInfo(AddressingConfiguration configuration) throws AddressingException  {

        List<ExternalLibraryInfo> libPaths = new ArrayList<>();

        if(configuration != null && configuration.getDataSources() != null) {
            for (DataSource dataSource : configuration.getDataSources()) {
                if(dataSource != null) {
                    // Initialization must come first because a location may depend on its options;
                    // for SpdDataSource, dataLocation also runs the extraction.
                    dataSource.initialize(configuration.getConfiguration());
                    Path path = dataSource.dataLocation();
                    if(path != null && Files.exists(path)) {
                        try {
                            scanDataDir(path, libPaths);
                        } catch (IOException e) {
                            // A walk failure, including an unreadable entry rethrown by
                            // SimpleFileVisitor's default visitFileFailed, stops the scan and
                            // surfaces as INVALID_CONFIGURATION.
                            throw new AddressingException(Status.INVALID_CONFIGURATION, e.getMessage(), e);
                        }
                    }
                }
            }
        }
        return libPaths;
    }


    private void scanDataDir(Path path, List<ExternalLibraryInfo> libPaths) throws IOException {
        FileVisitor<Path> fv = new SimpleFileVisitor<Path>() {
            @Override
            public FileVisitResult visitFile(Path file,
                                             BasicFileAttributes attrs) throws IOException {
                handleFile(file, libPaths);
                return FileVisitResult.CONTINUE;
            }
        };
        Files.walkFileTree(path, fv);
    }

    private void handleFile(Path path, List<ExternalLibraryInfo> libPaths) {
        ExternalLibraryInfo info = isValidLibDictionaryDesc(path);
        // A result equal to one already collected, by ExternalLibraryInfo.equals, is added only
        // once even when several descriptors point to the same lib folder.
        if(info != null && !libPaths.contains(info)) {
            libPaths.add(info);
        }
    }


    /**
     * Matches by suffix, so any name ending in dictionarydesc.properties counts. The lib folder
     * sits two levels above the descriptor: /data/geo/conf/dictionarydesc.properties gives bundle
     * /data/geo/metadata.json and lib /data/geo/lib; other products only need that folder to
     * exist.
     */
    private ExternalLibraryInfo isValidLibDictionaryDesc(Path path) {
        if(path.getFileName().toString().endsWith(DICTIONARY_DESC)) {
            try {
                final Properties properties = fromPath(path);
                // A missing or empty productType becomes GEOCODING, so an unreadable descriptor
                // also lands on the jar-checking branch.
                String productType = productType(properties.getProperty("productType", ""));
                Path bundle = path.getParent().getParent().resolve(METADATA_FILE);
                // geocoding and geocomplete additionally require jars in the lib folder
                if(ProductType.GEOCODING.name().equals(productType) || ProductType.GEOCOMPLETE.name().equals(productType)) {
                    if(bundle != null && isValidLibMetaData(bundle, ProductType.valueOf(productType))) {
                        return new ExternalLibraryInfo(productType, bundle.resolveSibling("lib").toAbsolutePath().toString());
                    }
                }else{

                    if(!Files.exists(bundle.resolveSibling("lib"))){
                        return null;
                    }
                    return new ExternalLibraryInfo(productType, bundle.resolveSibling("lib").toAbsolutePath().toString());
                }
            } catch (Exception e) {
                // Any exception, such as a descriptor with fewer than two parent directories
                // making getParent return null, means the file is ignored instead of failing the
                // scan.
                return null;
            }
        }
        return null;
    }


    /**
     * An I/O error is logged and yields whatever was loaded so far, possibly an empty set, instead
     * of throwing.
     */
    private Properties fromPath(Path path) {
        Properties properties = new Properties();
        try (BufferedReader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            properties.load(reader);
        } catch (IOException e) {
            logger.error(e.getMessage(), e);
        }
        return properties;
    }

    public static FilenameFilter javaFilenameFilter = (dir, name) -> {
        String lower = name.toLowerCase();
        return lower.endsWith(".jar");
    };

    /**
     * Only the metadata file's name is checked; the file is never opened or required to exist. A
     * null result from listFiles throws inside the try and is reported as false.
     */
    private boolean isValidLibMetaData(Path path, ProductType productType) {
        if(path.getFileName().toString().endsWith(METADATA_FILE)) {
            try {

                Path libPath = path.getParent().resolve("lib");
                if(! Files.exists(libPath)){
                    return false;
                }
                if(productType == ProductType.GEOCODING || productType == ProductType.GEOCOMPLETE){
                    File[] files = libPath.toFile().listFiles(javaFilenameFilter);
                    if(files.length > 0) {
                        return true;
                    }else{
                        return false;
                    }
                }else {
                    return true;
                }
            } catch (Exception e) {
                return false;
            }
        }

        return false;
    }

    /**
     * Lists only the direct entries of libPath, of any type and without the jar filter. A null or
     * missing path gives an empty list, and an I/O error, including a malformed URL, returns the
     * URLs collected so far.
     */
    public static List<URL> getListOfFiles(Path libPath) {

        List<URL> urlList = new ArrayList<>();
        if(libPath != null && Files.exists(libPath)) {

            try (DirectoryStream<Path> directoryStream = Files.newDirectoryStream(libPath)) {
                for (Path path : directoryStream) {
                    logger.debug(String.format("addressing external lib: %s", path.toString()));
                    urlList.add(path.toUri().toURL());
                }
            } catch (IOException ignored) {
            }
        }

        return urlList;
    }

    /**
     * Known enum names map to themselves and any other non-empty value is returned unchanged, so
     * 'TGL' gives 'TGL' and 'custom' gives 'custom'; only an empty value is replaced, by
     * GEOCODING.
     */
    private String productType(String product){
        if(StringUtils.isNotEmpty(product)){
            if(ProductType.GEOCOMPLETE.name().equals(product)){
                return ProductType.GEOCOMPLETE.name();
            }else if(ProductType.GEOCODING.name().equals(product)){
                return ProductType.GEOCODING.name();
            }else if(ProductType.FINALIST.name().equals(product)){
                return ProductType.FINALIST.name();
            }else if(ProductType.TGL.name().equals(product)){
                return ProductType.TGL.name();
            }
            return product;
        }else{
            return ProductType.GEOCODING.name();
        }
    }
}
