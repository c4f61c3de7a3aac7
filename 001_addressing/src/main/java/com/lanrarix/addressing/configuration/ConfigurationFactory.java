package com.lanrarix.addressing.configuration;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory;
import com.github.wnameless.json.unflattener.JsonUnflattener;
import com.lanrarix.addressing.common.Feature;
import com.lanrarix.addressing.common.ImmutablePreferences;
import com.lanrarix.addressing.configuration.model.Configuration;
import com.lanrarix.addressing.configuration.model.ConfigurationHolder;
import com.lanrarix.addressing.v1.AddressingException;
import com.lanrarix.addressing.v1.FactoryDescription;
import com.lanrarix.addressing.v1.Preferences;
import com.lanrarix.addressing.v1.model.DefaultFactoryDescription;
import com.lanrarix.addressing.v1.model.Distance;
import com.lanrarix.addressing.v1.model.DistanceUnit;
import com.lanrarix.addressing.v1.model.EmptyPreferences;
import com.lanrarix.addressing.v1.model.Status;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class ConfigurationFactory {


    /**
     * Reads a YAML file as ConfigurationHolder
     * @param file A Yaml file
     * @return ConfigurationHolder
     * @throws AddressingException when the file cannot be read or parsed
     */
    public static ConfigurationHolder configurationHolder(Path file) throws AddressingException {


        ObjectMapper om = new ObjectMapper(new YAMLFactory());
        try (BufferedReader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return om.readValue(reader, ConfigurationHolder.class);

        } catch (IOException e) {
            throw new AddressingException(Status.INVALID_CONFIGURATION, e.getMessage(), e);
        }

    }


    /**
     * read configuration from file on disk
     *
     * @param file fully qualified file name
     * @return Resolved configuration wrapped as {@link AddressingConfiguration}
     * @throws AddressingException there was an error reading file
     */
    public static AddressingConfiguration fromFile(Path file) throws AddressingException {

        ObjectMapper om = new ObjectMapper(new YAMLFactory());
        try (BufferedReader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {

            ConfigurationHolder tmp = om.readValue(reader, ConfigurationHolder.class);
            return new AddressingConfigurationImpl(tmp);

        } catch (IOException e) {
            throw new AddressingException(Status.INVALID_CONFIGURATION, e.getMessage(), e);
        }

    }


    /**
     * Create a copy of preferences from the provided overlay and apply the configuration over the top.
     * If a preference is set in the overlay then it will be returned otherwise the configuration will be used.
     * <p>
     * this operation is done for the following preferences {@link Preferences#getCustomPreferences()}, {@link Preferences#getClientCoordSysName()}, {@link Preferences#getClientLocale()}, {@link Preferences#getCornerOffset()}, {@link Preferences#getStreetOffset()}, {@link Preferences#getDistance()}, {@link Preferences#getMaxResults()}, {@link Preferences#getFactoryDescription()} {@link Preferences#getReturnOfAdditionalFields()} {@link Preferences#isReturnAllInfo()}
     * {@link Preferences#getClientLocale()}, {@link Preferences#isFallbackToGeographic()}, {@link Preferences#isFallbackToPostal()}
     *
     * @param overlayPreferences preferences whose values take precedence
     * @param fromConfiguration  preferences used for values missing in the overlay
     * @return merged preferences
     */
    public static Preferences copyOverlayFromConfiguration(Preferences overlayPreferences, Preferences fromConfiguration) {

        if (fromConfiguration == null) {
            return overlayPreferences != null ? new EmptyPreferences(overlayPreferences) : new EmptyPreferences();
        }
        if (overlayPreferences == null) {
            // When only the overlay is missing, the configuration is copied as is, so none of the
            // per-field merging below applies.
            return fromConfiguration != null ? new EmptyPreferences(fromConfiguration) : new EmptyPreferences();
        }


        // Start from a copy of the overlay so its set values win. Each step below only fills
        // fields that are still null, or merges the parts of a composite value.
        EmptyPreferences merged = new EmptyPreferences(overlayPreferences);

        if (merged.getCustomPreferences() == null) {
            merged.setCustomPreferences(fromConfiguration.getCustomPreferences());
        } else {
            // Both sides have custom preferences, so they are merged key by key, and on a shared
            // key the overlay's value wins.
            merged.setCustomPreferences(overLayClient(fromConfiguration.getCustomPreferences(), overlayPreferences.getCustomPreferences()));
        }
        if (merged.getClientCoordSysName() == null) {
            merged.setClientCoordSysName(fromConfiguration.getClientCoordSysName());
        }
        if (merged.getClientLocale() == null) {
            merged.setClientLocale(fromConfiguration.getClientLocale());
        }
        if (merged.getCornerOffset() == null) {
            merged.setCornerOffset(fromConfiguration.getCornerOffset());
        } else {
            // The overlay's offset is kept, but a null value or unit inside it is taken from the
            // configuration. For example, an overlay of (null, METERS) over a configuration of
            // (5.0, FEET) gives (5.0, METERS).
            merged.setCornerOffset(copyOnlyMissing(overlayPreferences.getCornerOffset(), fromConfiguration.getCornerOffset()));
        }
        if (merged.getStreetOffset() == null) {
            merged.setStreetOffset(fromConfiguration.getStreetOffset());
        } else {
            merged.setStreetOffset(copyOnlyMissing(overlayPreferences.getStreetOffset(), fromConfiguration.getStreetOffset()));
        }
        if (merged.getDistance() == null) {
            merged.setDistance(fromConfiguration.getDistance());
        } else {
            merged.setDistance(copyOnlyMissing(overlayPreferences.getDistance(), fromConfiguration.getDistance()));
        }
        if (merged.getMaxResults() == null) {
            merged.setMaxResults(fromConfiguration.getMaxResults());
        }
        if (merged.getFactoryDescription() == null) {
            // The factory description is taken whole, and only when the overlay has none. Unlike
            // copyOverlayClient, its label and feature map are not merged.
            merged.setFactoryDescription(fromConfiguration.getFactoryDescription());
        }
        if (merged.getReturnOfAdditionalFields() == null) {
            merged.setReturnOfAdditionalFields(fromConfiguration.getReturnOfAdditionalFields());
        }
        if (merged.isReturnAllInfo() == null) {
            merged.setReturnAllInfo(fromConfiguration.isReturnAllInfo());
        }
        // This repeats the locale step above and only has an effect if that step left the locale
        // null.
        if (merged.getClientLocale() == null) {
            merged.setClientLocale(fromConfiguration.getClientLocale());
        }
        if (merged.isFallbackToPostal() == null) {
            merged.setFallbackToPostal(fromConfiguration.isFallbackToPostal());
        }
        if (merged.isFallbackToGeographic() == null) {
            merged.setFallbackToGeographic(fromConfiguration.isFallbackToGeographic());
        }
        if (merged.getMatchMode() == null) {
            merged.setMatchMode(fromConfiguration.getMatchMode());
        }
        if (merged.getOriginXY() == null) {
            merged.setOriginXY(fromConfiguration.getOriginXY());
        }

        return merged;
    }

    /**
     * Create a copy of preferences from the provided from the client and apply the configurationValue over the top.
     * If a preference is set in the client then it will be returned otherwise the configurationValue will be used.
     * <p>
     * this operation is done for the following preferences {@link Preferences#getCustomPreferences()}, {@link Preferences#getClientCoordSysName()}, {@link Preferences#getClientLocale()}, {@link Preferences#getCornerOffset()}, {@link Preferences#getStreetOffset()}, {@link Preferences#getDistance()}, {@link Preferences#getMaxResults()}, {@link Preferences#getFactoryDescription().getLabel()} , {@link Preferences#getFactoryDescription().getFeatureSpecific()} {@link Preferences#getReturnOfAdditionalFields()} {@link Preferences#isReturnAllInfo()}
     * {@link Preferences#getClientLocale()}, {@link Preferences#isFallbackToGeographic()}, {@link Preferences#isFallbackToPostal()}
     *
     * @param fromConfigValue   preferences from the configuration
     * @param clientPreferences preferences passed by the client
     * @return merged preferences
     */
    public static Preferences copyOverlayClient(Preferences fromConfigValue, Preferences clientPreferences) {

        // With no client preferences, the configuration is copied unchanged. With neither set, the
        // result is empty preferences.
        if (clientPreferences == null) {
            return fromConfigValue != null ? new EmptyPreferences(fromConfigValue) : new EmptyPreferences();
        }
        if (fromConfigValue == null) {
            return clientPreferences != null ? new EmptyPreferences(clientPreferences) : new EmptyPreferences();
        }


        EmptyPreferences merged = new EmptyPreferences(clientPreferences);

        if (merged.getCustomPreferences() == null) {
            merged.setCustomPreferences(fromConfigValue.getCustomPreferences());
        } else {
            // Client custom preferences override configuration entries that have the same key.
            // Keys that appear only in the configuration are kept.
            merged.setCustomPreferences(overLayClient(fromConfigValue.getCustomPreferences(), clientPreferences.getCustomPreferences()));
        }
        if (merged.getClientCoordSysName() == null) {
            merged.setClientCoordSysName(fromConfigValue.getClientCoordSysName());
        }
        if (merged.getClientLocale() == null) {
            merged.setClientLocale(fromConfigValue.getClientLocale());
        }
        if (merged.getCornerOffset() == null) {
            merged.setCornerOffset(fromConfigValue.getCornerOffset());
        } else {
            merged.setCornerOffset(copyOnlyMissing(clientPreferences.getCornerOffset(), fromConfigValue.getCornerOffset()));
        }
        if (merged.getStreetOffset() == null) {
            merged.setStreetOffset(fromConfigValue.getStreetOffset());
        } else {
            merged.setStreetOffset(copyOnlyMissing(clientPreferences.getStreetOffset(), fromConfigValue.getStreetOffset()));
        }
        if (merged.getDistance() == null) {
            merged.setDistance(fromConfigValue.getDistance());
        } else {
            merged.setDistance(copyOnlyMissing(clientPreferences.getDistance(), fromConfigValue.getDistance()));
        }
        if (merged.getMaxResults() == null) {
            merged.setMaxResults(fromConfigValue.getMaxResults());
        }
        if (merged.getFactoryDescription() == null) {
            merged.setFactoryDescription(fromConfigValue.getFactoryDescription());
        } else if (fromConfigValue.getFactoryDescription() != null) {
            merged.setFactoryDescription(copyOverlay(fromConfigValue.getFactoryDescription(), clientPreferences.getFactoryDescription()));
        }
        if (merged.getReturnOfAdditionalFields() == null) {
            merged.setReturnOfAdditionalFields(fromConfigValue.getReturnOfAdditionalFields());

        } else if (fromConfigValue.getReturnOfAdditionalFields() != null) {

            // The result holds the client's fields followed by the configuration's, in a set of
            // its own: the merged copy shares the client's set, which is left as it was.
            Set<String> fields = new LinkedHashSet<>(merged.getReturnOfAdditionalFields());
            fields.addAll(fromConfigValue.getReturnOfAdditionalFields());
            merged.setReturnOfAdditionalFields(fields);


        }
        if (merged.isReturnAllInfo() == null) {
            merged.setReturnAllInfo(fromConfigValue.isReturnAllInfo());
        }
        if (merged.getClientLocale() == null) {
            merged.setClientLocale(fromConfigValue.getClientLocale());
        }
        if (merged.isFallbackToPostal() == null) {
            merged.setFallbackToPostal(fromConfigValue.isFallbackToPostal());
        }
        if (merged.isFallbackToGeographic() == null) {
            merged.setFallbackToGeographic(fromConfigValue.isFallbackToGeographic());
        }

        if (merged.getMatchMode() == null) {
            merged.setMatchMode(fromConfigValue.getMatchMode());
        }
        if (merged.getOriginXY() == null) {
            merged.setOriginXY(fromConfigValue.getOriginXY());
        }

        return merged;
    }


    /**
     * resolve preferences by combining config preferences, lifecycle preferences and client preferences together.
     * @param clientPreferences        preferences passed by the client. Values from this object take the highest
     *                                 precedence and will never be overwritten
     * @param preferenceConfiguration {@link Preferences} object from the {@link AddressingConfiguration} object provided
     * @param internalPreferences       internal preferences set by the adapter.
     * @return immutable preferences
     */
    public static Preferences resolveWithDefault(Preferences clientPreferences, AddressingConfiguration preferenceConfiguration, Preferences internalPreferences) {
        return resolveWithDefault(clientPreferences, preferenceConfiguration, internalPreferences, null);
    }


    /**
     * Returns the configuration preferences for the feature's label when one is given and not
     * empty, and otherwise the general preferences. Returns null if there is no configuration or
     * no entry for the label.
     */
    private static Preferences resolveFeaturePreferences(AddressingConfiguration preferenceConfiguration, Feature feature) {

        Preferences PrefResolvedConfig = null;
        if (preferenceConfiguration != null) {

            if (feature != null && StringUtils.isNotEmpty(feature.label())) {
                PrefResolvedConfig = preferenceConfiguration.getPreferences(feature.label());
            } else {
                PrefResolvedConfig = preferenceConfiguration.getPreferences();
            }
        }

        return PrefResolvedConfig;
    }

    /**
     * resolve preferences by combining config preferences, lifecycle preferences and client preferences together.
     *
     * @param clientPreferences       preferences passed by the client. Values from this object take the highest
     *                                precedence and will never be overwritten
     * @param preferenceConfiguration   {@link Preferences} object from the {@link AddressingConfiguration} object provided
     * @param internalPreferences       internal preferences set by the adapter.
     * @param feature The feature on which cofiguration is being accessed, on the basis of this method will check 
     * if any feature specific configuration is available and can be used.
     * @return immutable preferences
     */
    public static Preferences resolveWithDefault(Preferences clientPreferences, AddressingConfiguration preferenceConfiguration, Preferences internalPreferences, Feature feature) {


        EmptyPreferences PreferencesResolved4Config;
        // Order of precedence is client, then feature or configuration preferences, then internal
        // preferences. The first two are merged here, and internal values only fill what is still
        // null.
        if (clientPreferences == null && preferenceConfiguration != null) {

            Preferences PrefResolvedConfig = resolveFeaturePreferences(preferenceConfiguration, feature);

            PreferencesResolved4Config = PrefResolvedConfig != null ? new EmptyPreferences(PrefResolvedConfig) : new EmptyPreferences();
        } else if (preferenceConfiguration != null) {

            Preferences PrefResolvedConfig = resolveFeaturePreferences(preferenceConfiguration, feature);
            PrefResolvedConfig = PrefResolvedConfig == null ? new EmptyPreferences() : PrefResolvedConfig;
            // The cast works because copyOverlayClient builds every result as an EmptyPreferences.
            PreferencesResolved4Config = (EmptyPreferences) copyOverlayClient(PrefResolvedConfig, clientPreferences);

        } else {
            PreferencesResolved4Config = clientPreferences != null ? new EmptyPreferences(clientPreferences) : new EmptyPreferences();
        }


        //apply defaults the configuration
        if (internalPreferences != null) {

            if (PreferencesResolved4Config.isFallbackToGeographic() == null) {
                PreferencesResolved4Config.setFallbackToGeographic(internalPreferences.isFallbackToGeographic());
            }
            if (PreferencesResolved4Config.isFallbackToPostal() == null) {
                PreferencesResolved4Config.setFallbackToPostal(internalPreferences.isFallbackToPostal());
            }
            if (PreferencesResolved4Config.isReturnAllInfo() == null) {
                PreferencesResolved4Config.setReturnAllInfo(internalPreferences.isReturnAllInfo());
            }
            if (PreferencesResolved4Config.getMaxResults() == null) {
                PreferencesResolved4Config.setMaxResults(internalPreferences.getMaxResults());
            }
            if (PreferencesResolved4Config.getReturnOfAdditionalFields() == null) {
                PreferencesResolved4Config.setReturnOfAdditionalFields(internalPreferences.getReturnOfAdditionalFields());
            }
            if (PreferencesResolved4Config.getClientCoordSysName() == null) {
                PreferencesResolved4Config.setClientCoordSysName(internalPreferences.getClientCoordSysName());
            }
            if (PreferencesResolved4Config.getClientLocale() == null) {
                PreferencesResolved4Config.setClientLocale(internalPreferences.getClientLocale());
            }
            if (PreferencesResolved4Config.getFactoryDescription() == null) {
                PreferencesResolved4Config.setFactoryDescription(internalPreferences.getFactoryDescription());
            } else if (internalPreferences.getFactoryDescription() != null) {
                // This fills the label and feature map in place on the resolved description
                // object, without building a new one.
                if (PreferencesResolved4Config.getFactoryDescription().getLabel() == null) {
                    PreferencesResolved4Config.getFactoryDescription().setLabel(internalPreferences.getFactoryDescription().getLabel());
                }
                if (PreferencesResolved4Config.getFactoryDescription().getFeatureSpecific() == null) {
                    PreferencesResolved4Config.getFactoryDescription().setFeatureSpecific(internalPreferences.getFactoryDescription().getFeatureSpecific());
                }
            }
            if (PreferencesResolved4Config.getCornerOffset() == null) {
                PreferencesResolved4Config.setCornerOffset(internalPreferences.getCornerOffset());
            } else {
                // The resolved offset keeps its own value and unit, and only a null value or unit
                // is filled from the internal default.
                PreferencesResolved4Config.setCornerOffset(copyOnlyMissing(PreferencesResolved4Config.getCornerOffset(), internalPreferences.getCornerOffset()));
            }
            if (PreferencesResolved4Config.getStreetOffset() == null) {
                PreferencesResolved4Config.setStreetOffset(internalPreferences.getStreetOffset());
            } else {
                PreferencesResolved4Config.setStreetOffset(copyOnlyMissing(PreferencesResolved4Config.getStreetOffset(), internalPreferences.getStreetOffset()));
            }
            if (PreferencesResolved4Config.getDistance() == null) {
                PreferencesResolved4Config.setDistance(internalPreferences.getDistance());
            } else {
                PreferencesResolved4Config.setDistance(copyOnlyMissing(PreferencesResolved4Config.getDistance(), internalPreferences.getDistance()));
            }
            if (PreferencesResolved4Config.getMatchMode() == null) {
                PreferencesResolved4Config.setMatchMode(internalPreferences.getMatchMode());
            }
            if (PreferencesResolved4Config.getOriginXY() == null) {
                PreferencesResolved4Config.setOriginXY(internalPreferences.getOriginXY());
            }
            if (PreferencesResolved4Config.getCustomPreferences() == null) {
                // Internal custom preferences are used only when nothing was resolved. They are
                // never merged key by key.
                PreferencesResolved4Config.setCustomPreferences(internalPreferences.getCustomPreferences());
            }


        }

        // This is wrapped as immutable so callers cannot change the resolved result.
        return new ImmutablePreferences(PreferencesResolved4Config);
    }


    /**
     * The client description is the base. The label is filled only when missing, and the feature
     * maps are merged with client entries winning. The configuration side must not be null,
     * because the first branch reads it without a check.
     */
    private static FactoryDescription copyOverlay(FactoryDescription configuration, FactoryDescription clientOverlay) {
        FactoryDescription merged = new DefaultFactoryDescription(clientOverlay);
        if (merged.getLabel() == null) {
            merged.setLabel(configuration.getLabel());
        }
        if (merged.getFeatureSpecific() == null) {
            merged.setFeatureSpecific(configuration.getFeatureSpecific());
        }else if(configuration!=null && configuration.getFeatureSpecific() !=null){
            merged.setFeatureSpecific(overLayClientFeature(configuration.getFeatureSpecific(), clientOverlay.getFeatureSpecific()));
        }

        return merged;
    }

    /**
     * Each part, value and unit, is taken from the first argument unless it is null, and then from
     * the second. With no second distance, the first is returned as is.
     */
    private static Distance copyOnlyMissing(Distance from, Distance to) {

        if (to == null) return from;
        Double value = from.getValue() == null ? to.getValue() : from.getValue();
        DistanceUnit distanceUnit = from.getDistanceUnit() == null ? to.getDistanceUnit() : from.getDistanceUnit();
        return new Distance(value, distanceUnit);
    }

    /**
     * Entries already in the second map are kept, and the first map only adds keys that are
     * missing. With no second map, the first map is returned as is, with no copy.
     */
    public static Map<String, String> copyOnlyMissing(Map<String, String> from, Map<String, String> to) {

        if (to == null) return from;
        if (from == null) from = Collections.emptyMap();

        Map<String, String> merged = new HashMap<>(to);
        for (Map.Entry<String, String> entry : from.entrySet()) {

            if (!merged.containsKey(entry.getKey())) {
                merged.put(entry.getKey(), entry.getValue());
            }

        }

        return merged;
    }


    /**
     * Client entries replace configuration entries that have the same key. When only one side is
     * present, a copy of it is returned.
     */
    public static Map<String, String> overLayClient(Map<String, String> fromConfig, Map<String, String> fromClient) {

        if (fromConfig == null) {
            if (fromClient != null) {
                return new HashMap<>(fromClient);
            }
        } else {
            if (fromClient == null) {
                if (fromConfig != null) {
                    return new HashMap<>(fromConfig);
                }
            }
        }

        // Reached also when both maps are null, and in that case the HashMap copy constructor
        // throws NullPointerException.
        Map<String, String> merged = new HashMap<>(fromConfig);
        merged.putAll(fromClient);
        return merged;
    }

    public static Map<Feature, String> overLayClientFeature(Map<Feature, String> fromConfig, Map<Feature, String> fromClient) {

        if (fromConfig == null) {
            if (fromClient != null) {
                return new HashMap<>(fromClient);
            }
        } else {
            if (fromClient == null) {
                if (fromConfig != null) {
                    return new HashMap<>(fromConfig);
                }
            }
        }

        // Like overLayClient, this also throws NullPointerException when both maps are null.
        Map<Feature, String> merged = new HashMap<>(fromConfig);
        merged.putAll(fromClient);
        return merged;
    }


    /**
     * The first configuration wins. Its properties keep their values, and the second one fills
     * missing keys. For preferences, the second one is passed as the client, so its set values
     * take precedence.
     */
    public static Configuration overLayConfiguration(Configuration from, Configuration to) {

        Configuration mergedConfig = null;
        if (from != null) {
            mergedConfig = clone(from);
        }

        if (to != null) {

            if (mergedConfig == null) {
                mergedConfig = clone(to);
            } else {
                mergedConfig.setProperties(copyOnlyMissing(mergedConfig.getProperties(), to.getProperties()));
                mergedConfig.setPreferences(copyOverlayClient(mergedConfig.getPreferences(), to.getPreferences()));
            }

        }
        return mergedConfig;

    }

    /**
     * Preferences and properties are copied into new objects, and missing ones become empty rather
     * than null, so merging later never changes the source configuration.
     */
    private static Configuration clone(Configuration from) {

        Preferences preferences;
        if (from.getPreferences() != null) {
            preferences = new EmptyPreferences(from.getPreferences());
        } else {
            preferences = new EmptyPreferences();
        }
        Map<String, String> properties;
        if (from.getProperties() != null) {
            properties = new HashMap<>(from.getProperties());
        } else {
            properties = new HashMap<>();
        }

        Configuration configuration = new Configuration();
        configuration.setPreferences(preferences);
        configuration.setProperties(properties);
        return configuration;

    }


    /**
     * Values in the second holder replace the first one's data sources and remote configuration,
     * and named configs present in both are merged.
     */
    @SuppressWarnings("WeakerAccess")
    public static ConfigurationHolder copyOverLay(ConfigurationHolder from, ConfigurationHolder to) {

        ConfigurationHolder merged = null;
        if (from != null) {
            merged = clone(from);
        }

        if (to != null) {

            if (merged == null) {
                merged = clone(to);
            } else {

                // An empty data source list in the second holder does not wipe out the first
                // holder's sources.
                if (to.getDataSources() != null && to.getDataSources().size() > 0) {
                    merged.setDataSources(to.getDataSources());
                }
                if (to.getRemoteConfiguration() != null) {
                    merged.setRemoteConfiguration(to.getRemoteConfiguration());
                }

                if (to.getConfig() != null) {
                    // Names present in both holders are merged; a config that exists in only one
                    // of them is kept as it is.
                    final Map<String, Configuration> configs = merged.getConfig() != null ? new HashMap<>(merged.getConfig()) : new HashMap<>();
                    for (String configName : to.getConfig().keySet()) {
                        if (merged.getConfig() != null) {
                            Configuration configuration = merged.getConfig().get(configName);
                            if (configuration != null) {
                                Configuration mergedConfig = overLayConfiguration(merged.getConfig().get(configName), to.getConfig().get(configName));
                                configs.put(configName, mergedConfig);
                            } else {
                                Configuration toConfig=to.getConfig().get(configName);
                                if(toConfig!=null) {
                                    configs.put(configName,clone(toConfig));
                                }
                            }
                        } else {
                            // The first holder has no config map at all, so each entry is cloned
                            // from the second holder.
                            configs.put(configName, clone(to.getConfig().get(configName)));
                        }
                    }
                    merged.setConfig(configs);
                }

            }

        }
        return merged;
    }

    private static ConfigurationHolder clone(ConfigurationHolder from) {

        ConfigurationHolder merged = null;
        if (from != null) {
            merged = new ConfigurationHolder();

            if (from.getConfig() != null) {
                final Map<String, Configuration> configs = new HashMap<>();
                for (String configName : from.getConfig().keySet()) {

                    configs.put(configName, clone(from.getConfig().get(configName)));

                }
                merged.setConfig(configs);
            }
            if (from.getDataSourcesResolved() != null) {
                List<DataSource> dataSources = new ArrayList<>(from.getDataSourcesResolved());
                merged.setDataSourcesResolved(dataSources);
            }
            if (from.getDataSources() != null) {
                // The data sources, remote configuration and instance pool are shared by
                // reference, not copied. Only the config map and the resolved source list get new
                // containers.
                merged.setDataSources(from.getDataSources());
            }
            if (from.getRemoteConfiguration() != null) {
                merged.setRemoteConfiguration(from.getRemoteConfiguration());
            }
            if (from.getInstancePoolConfiguration() != null) {
                merged.setInstancePoolConfiguration(from.getInstancePoolConfiguration());
            }
        }
        return merged;
    }

    /**
     * determines if the provided field should be returned to the client based on the request {@link Preferences#isReturnAllInfo()}, {@link Preferences#getReturnOfAdditionalFields()}
     *
     * @param field       field name to test
     * @param preferences current preferences for the request
     * @return bool
     */
    public static boolean shouldReturnFields(String field, Preferences preferences) {

        if (preferences != null) {

            // When return-all-info is on, every field is returned, and the additional-fields list
            // is not checked at all.
            if (preferences.isReturnAllInfo() != null && preferences.isReturnAllInfo()) {
                return true;
            } else if (StringUtils.isNotEmpty(field) && preferences.getReturnOfAdditionalFields() != null) {

                return preferences.getReturnOfAdditionalFields().contains(field);
            }

        }

        return false;
    }

    /**
     * Build a configuration holder from the supplied Yaml configuration represented as Map
     * @param configurationData Configuration as a Map
     * @return ConfigurationHolder
     * @throws AddressingException when the data cannot be converted to a configuration
     */
   public static ConfigurationHolder	fromMap(Map<String,String> configurationData) throws AddressingException {
        ConfigurationHolder configurationHolder=null;
	 if (configurationData != null) {
        ObjectMapper mapper = new ObjectMapper();
            try {
                // Flattened keys such as "config.default.properties.x" are rebuilt into nested
                // JSON before being bound to the holder. A null map gives a null holder instead of
                // an error.
                String jsonData = JsonUnflattener.unflatten(configurationData);
                configurationHolder = mapper.readValue(jsonData, ConfigurationHolder.class);
            }catch (JsonProcessingException e) {
                throw new AddressingException(Status.INVALID_CONFIGURATION, e.getMessage(), e);
            }

        }
        return configurationHolder;
	}

}
