package com.lanrarix.addressing.configuration;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory;
import com.lanrarix.addressing.configuration.model.Configuration;
import com.lanrarix.addressing.configuration.model.ConfigurationHolder;
import com.lanrarix.addressing.configuration.model.PoolConfiguration;
import com.lanrarix.addressing.configuration.model.RemoteConfiguration;
import com.lanrarix.addressing.v1.AddressingException;
import com.lanrarix.addressing.v1.Preferences;
import com.lanrarix.addressing.v1.model.EmptyPreferences;
import com.lanrarix.addressing.v1.model.Status;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *  Locates and load the configuration for the engine based on the following order:
 *  1. The configuration bean values
 *  2. Load the configuration from class-path file (addressing.yaml),
 *     if exist any.
 *  3. Load the configuration from system properties, if exist.
 *  4. Load the configuration from resources location (addressing.resourcesLocation/config/addressing.yaml),
 *     if got defined at any of 1,2 or 3 steps.
 *
 *  Each later step overlays the values of the earlier ones.
 *
 */

public class AddressingConfigurationBuilder {

    private static final String SYSTEM_PROPS_PREFIX = "addressing.";
    private static final String DEFAULT_CONFIG_NAME = "default";
    public static final String RESOURCES_LOCATION = "resourcesLocation";
    public static final String CONFIGURATION_LOCATION = "configLocation";
    public static final String NATIVE_BINARIES_LOCATION = "nativeBinariesLocation";
    public static final String RUNTIME_LIB_LOCATION = "runtimeLibLocation";
    public static final String CONFIGURATION_NAME = "config.name";
    public static final String CLASSPATH_FILE = "classpath.file";
    public static final String DEFAULT_CLASSPATH_FILE = "application.properties";

    public static final String DEFAULT_CONFIGURATION_FILE = "addressing.yaml";

    private static final Logger logger = LoggerFactory.getLogger(AddressingConfigurationBuilder.class);


    /**
     * Holds the varargs array as passed; it is not copied.
     */
    DataSource data[];
    Path resources;
    Preferences preferences;
    Path runtimeLib;
    RemoteConfiguration remoteConfiguration;
    Map<String, PoolConfiguration> instancePoolConfiguration;

    /**
     * Sets the preferences configuration.
     *
     * @param preferences Preferences configuration.
     * @return Returns an instance of this builder class.
     */
    public AddressingConfigurationBuilder withPreferences(final Preferences preferences) {
        this.preferences = preferences;
        return this;
    }

    /**
     * Sets the configuration for Addressing Service Remote API.
     *
     * @param remoteConfiguration Remote service api configuration.
     * @return Returns an instance of this builder class.
     */
    public AddressingConfigurationBuilder withRemoteConfiguration(final RemoteConfiguration remoteConfiguration) {
        this.remoteConfiguration = remoteConfiguration;
        return this;
    }


    /**
     * Sets the instance pool configuration.
     *
     * @param addresserName Name of the addresser the pool configuration applies to.
     * @param poolConfiguration Pool configuration.
     * @return Returns an instance of this builder class.
     */
    public AddressingConfigurationBuilder withInstancePoolConfiguration(final String addresserName, final PoolConfiguration poolConfiguration) {
        // The map is created on first use, and a repeated addresser name replaces its earlier pool
        // configuration.
        if(this.instancePoolConfiguration == null) {
            this.instancePoolConfiguration = new HashMap<>();
        }
        this.instancePoolConfiguration.put(addresserName, poolConfiguration);
        return this;
    }

    /**
     * Sets the resources location. A path that may contain the following subdirectories:
     *
     * <ul>
     *     <li>./bin/[platform] - native binaries for a specific target platform</li>
     *     <li>./config - location of addressing.yaml</li>
     *     <li>./lib - libraries for loading at runtime</li>
     * </ul>
     *
     * @param resources Resources location.
     * @return Returns an instance of this builder class.
     */
    public AddressingConfigurationBuilder withResources(final Path resources) {
        this.resources = resources;
        return this;
    }

    public AddressingConfigurationBuilder withRuntimeLib(final Path runtimeLib) {
        this.runtimeLib = runtimeLib;
        return this;
    }

    /**
     * Sets the data sources holding information about how to identify and load the expected data collections.
     * They are added to the configuration in the given order.
     *
     * @param data data files and their locations.
     * @return Returns an instance of this builder class.
     */
    public AddressingConfigurationBuilder withData(final DataSource... data) {
        // Replaces any earlier call; data sources are not accumulated.
        this.data = data;
        return this;
    }

    /**
     * Build the addressingConfiguration object.
     *
     * @return Returns an instance of {@link AddressingConfiguration}.
     * @throws AddressingException if the resources location is missing or does not exist
     */
    public AddressingConfiguration build() throws AddressingException {

        ConfigurationHolder addressingDefaultConfig = new ConfigurationHolder();
        ConfigurationHolder addressingConfig = null;
        addressingDefaultConfig.setDataSources(new ArrayList<>());
        addressingDefaultConfig.setDataSourcesResolved(new ArrayList<>());
        addressingDefaultConfig.setConfig(new HashMap<String, Configuration>());
        addressingDefaultConfig.setRemoteConfiguration(this.remoteConfiguration);
        addressingDefaultConfig.setInstancePoolConfiguration(this.instancePoolConfiguration);

        Configuration defaultConfig = new Configuration();
        defaultConfig.setProperties(new HashMap<String, String>());
        // The native binaries path is derived from resources and the current platform, for example
        // resources/bin/linux64 on UNIX; an unsupported platform throws here.
        if (null != this.resources) {
            defaultConfig.getProperties().put(RESOURCES_LOCATION, this.resources.toAbsolutePath().toString());
            defaultConfig.getProperties().put(NATIVE_BINARIES_LOCATION, this.resources.resolve(getBinaryPath()).toAbsolutePath().toString());
        }
        if (null != this.runtimeLib) {
            defaultConfig.getProperties().put(RUNTIME_LIB_LOCATION, this.runtimeLib.toAbsolutePath().toString());
        }
        // Preferences are never null in the default configuration; EmptyPreferences stands in when
        // none were given.
        if (null == this.preferences) {
            defaultConfig.setPreferences(new EmptyPreferences());
        } else {
            defaultConfig.setPreferences(this.preferences);
        }

        addressingDefaultConfig.getConfig().put(DEFAULT_CONFIG_NAME, defaultConfig);


        if (data != null && data.length > 0) {
            for (int i = 0; i <= data.length - 1; i++) {
                // Builder data sources go to the resolved list in the given order.
                addressingDefaultConfig.getDataSourcesResolved().add(data[i]);
            }
        }

        addressingConfig = addressingDefaultConfig;
        logger.debug("{} - configuration - {}", "java api", addressingConfig);
        //Class Path
        ConfigurationHolder addressingConfigFromClassPath = this.getClasspathConfiguration();
        if (addressingConfigFromClassPath != null) {
            logger.debug("{} - configuration - {}", "class path", addressingConfigFromClassPath);
            addressingConfig = ConfigurationFactory.copyOverLay(addressingConfig, addressingConfigFromClassPath);
        }

        //System Properties
        ConfigurationHolder addressingConfigFromSystemProperties = this.fromAddressingPropertiesWithPrefix(SYSTEM_PROPS_PREFIX, System.getProperties());
        if (addressingConfigFromSystemProperties != null) {
            logger.debug("{} - configuration - {}", "system properties", addressingConfigFromSystemProperties);
            addressingConfig = ConfigurationFactory.copyOverLay(addressingConfig, addressingConfigFromSystemProperties);
        }

        //Config file in resources
        final String resourcesPath = addressingConfig.getConfig().get(DEFAULT_CONFIG_NAME).getProperties().get(RESOURCES_LOCATION);
        if (!StringUtils.isEmpty(resourcesPath) && Files.exists(Paths.get(resourcesPath))) {
            final Path resourcesDir = Paths.get(resourcesPath);
            // The config/addressing.yaml file under resources is optional and is applied last,
            // winning over all earlier layers.
            if (Files.exists(resourcesDir.resolve("config").resolve(DEFAULT_CONFIGURATION_FILE))) {
                final ConfigurationHolder addressingConfigFromResources = ConfigurationFactory
                        .configurationHolder(resourcesDir.resolve("config").resolve(DEFAULT_CONFIGURATION_FILE));
                addressingConfig = ConfigurationFactory.copyOverLay(addressingConfig, addressingConfigFromResources);
            }

            final String nativeBinariesLocation = addressingConfig.getConfig().get(DEFAULT_CONFIG_NAME).getProperties().get(NATIVE_BINARIES_LOCATION);
            // Fills in the binaries path only if no layer set it, for example from a resources
            // location that came from a system property.
            if (StringUtils.isEmpty(nativeBinariesLocation)) {
                addressingConfig.getConfig().get(DEFAULT_CONFIG_NAME).getProperties().put(NATIVE_BINARIES_LOCATION, resourcesDir.resolve(getBinaryPath()).toAbsolutePath().toString());
            }

            final String runtimeLibLocation = addressingConfig.getConfig().get(DEFAULT_CONFIG_NAME).getProperties().get(RUNTIME_LIB_LOCATION);
            // The runtime library path defaults to resources/lib when no layer, withRuntimeLib
            // included, set it.
            if (StringUtils.isEmpty(runtimeLibLocation)) {
                addressingConfig.getConfig().get(DEFAULT_CONFIG_NAME).getProperties().put(RUNTIME_LIB_LOCATION, resourcesDir.resolve("lib").toAbsolutePath().toString());
            }
        } else {
            throw new AddressingException(Status.INVALID_CONFIGURATION, "Invalid resourcesLocation = " + resourcesPath);
        }

        return new AddressingConfigurationImpl(addressingConfig);

    }

    private static ConfigurationHolder getClasspathConfiguration() throws AddressingException {
        ConfigurationHolder addressingConfigFromClasspath = null;
        ObjectMapper objectMapper = new ObjectMapper(new YAMLFactory());
        // A missing addressing.yaml on the class path is not an error and gives null; an
        // unreadable file throws INVALID_CONFIGURATION.
        try (InputStream is = AddressingConfiguration.class.getClassLoader().getResourceAsStream(DEFAULT_CONFIGURATION_FILE)) {
            if (is != null) {
                addressingConfigFromClasspath = objectMapper.readValue(is, ConfigurationHolder.class);
            }
        } catch (IOException e) {
            throw new AddressingException(Status.INVALID_CONFIGURATION, e.getMessage(), e);
        }
        return addressingConfigFromClasspath;
    }


    /**
     * Keeps only keys starting with the prefix and strips it, for example
     * "addressing.resourcesLocation" becomes "resourcesLocation"; an empty prefix keeps every key.
     * Empty values become null, and null is returned when nothing matches.
     */
    protected ConfigurationHolder fromAddressingPropertiesWithPrefix(final String prefix, final Properties properties)
            throws AddressingException {
        ConfigurationHolder result = null;

        if (properties != null) {

            Map<String, String> map = new HashMap<>();
            for (Map.Entry<Object, Object> e : properties.entrySet()) {
                String val = e.getValue().toString();
                val = StringUtils.isEmpty(val) ? null : val;
                if (StringUtils.isNotEmpty(prefix) && e.getKey().toString().startsWith(prefix)) {
                    // replace removes every occurrence of the prefix in the key, not just the
                    // leading one.
                    map.put(e.getKey().toString().replace(prefix, ""), val);
                } else if (StringUtils.isEmpty(prefix)) {
                    map.put(e.getKey().toString(), val);
                }
            }
            if (map.size() > 0) {
                result = ConfigurationFactory.fromMap(map);
            }
        }
        return result;
    }

    /**
     * Maps the operating system to a bin subdirectory; HP-UX and Solaris also add a version
     * folder, for example bin/solaris64/2.11.
     */
    private static String getBinaryPath() throws AddressingException {
        String binaryPath;
        final OperatingSystemInfo.OS os = OperatingSystemInfo.getOs();
        switch (os) {
            case WINDOWS:
                binaryPath = "bin/win64";
                break;
            case UNIX:
                binaryPath = "bin/linux64";
                break;
            case AIX:
                binaryPath = "bin/aix64";
                break;
            case HP_UX:
                binaryPath = "bin/hpux64/" + getVersion(os);
                break;
            case SOLARIS:
                binaryPath = "bin/solaris64/" + getVersion(os);
                break;
            default:
                throw new AddressingException(Status.INVALID_CONFIGURATION, "Unsupported platform:" +os.name()+" : "+os.getVersion());
        }
        return binaryPath;   
    }

    private static String getVersion(OperatingSystemInfo.OS os) throws AddressingException {
        String version;
        if (OperatingSystemInfo.OS.HP_UX.name().equals(os.name())) {
            if (os.getVersion() != null && os.getVersion().contains("11.23")) {
                version = "11.23";
            } else if (os.getVersion() != null && os.getVersion().contains("11.31")) {
                version = "11.31";
            }  else {
                throw new AddressingException(Status.INVALID_CONFIGURATION, "Unsupported platform:" +os.name()+" : "+os.getVersion());
            }
        } else if (OperatingSystemInfo.OS.SOLARIS.name().equals(os.name())) {
            // Solaris release strings 5.10 and 5.11 map to the folders 2.10 and 2.11.
            if (os.getVersion() != null && (os.getVersion().contains("2.10") || os.getVersion().contains("5.10"))) {
                version = "2.10";
            } else if (os.getVersion() != null && (os.getVersion().contains("2.11") || os.getVersion().contains("5.11"))) {
                version = "2.11";
            } else {
                throw new AddressingException(Status.INVALID_CONFIGURATION, "Unsupported platform:" +os.name()+" : "+os.getVersion());
            }
        } else {
            throw new AddressingException(Status.INVALID_CONFIGURATION, "Unsupported platform:" +os.name()+" : "+os.getVersion());
        }

        return version;
    }

}
