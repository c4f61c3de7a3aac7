/*
 * Routes each address operation (verify, geocode, parse, predict, lookup, reverse) to one of
 * several backend addressers registered by label, and merges their capabilities and closes them
 * together. The constructor builds a label-to-addresser map from the factory list, choosing per
 * label between a plain instance, a per-label pool, or one shared pooled remote addresser. Each
 * operation first merges the caller's preferences with the configuration and defaults for its
 * feature. It then picks a backend: the label named in those preferences if there is one,
 * otherwise the first registered backend that lists the feature. The merged preferences, not the
 * caller's originals, are what the chosen backend receives.
 */
package com.lanrarix.addressing;

import com.lanrarix.addressing.common.Feature;
import com.lanrarix.addressing.common.Features;
import com.lanrarix.addressing.configuration.AddressingConfiguration;
import com.lanrarix.addressing.configuration.ConfigurationFactory;
import com.lanrarix.addressing.configuration.model.PoolConfiguration;
import com.lanrarix.addressing.configuration.model.RemoteConfiguration;
import com.lanrarix.addressing.context.pool.PooledAddresser;
import com.lanrarix.addressing.context.rmi.RemoteAddressFactory;
import com.lanrarix.addressing.v1.AddressingException;
import com.lanrarix.addressing.v1.Capabilities;
import com.lanrarix.addressing.v1.FactoryDescription;
import com.lanrarix.addressing.v1.LookupType;
import com.lanrarix.addressing.v1.Preferences;
import com.lanrarix.addressing.v1.factory.AddressFactory;
import com.lanrarix.addressing.v1.model.DefaultPreferences;
import com.lanrarix.addressing.v1.model.KeyValue;
import com.lanrarix.addressing.v1.model.ParsedResponse;
import com.lanrarix.addressing.v1.model.PredictionResponse;
import com.lanrarix.addressing.v1.model.RequestAddress;
import com.lanrarix.addressing.v1.model.Response;
import com.lanrarix.addressing.v1.model.Status;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Addresser implements com.lanrarix.addressing.v1.factory.Addresser {

    private static final Logger logger = LoggerFactory.getLogger(Addresser.class);

    /**
     * Keyed by factory label; the LinkedHashMap keeps registration order, which decides which
     * backend wins when several support a feature and no label is requested.
     */
    Map<String, com.lanrarix.addressing.v1.factory.Addresser> addressers;

    /**
     * Shared pooled remote addresser built on a RemoteAddressFactory; it stays null when
     * onlyRemote is set or there is no configuration, and it can be mapped under several labels at
     * once.
     */
    PooledAddresser addresser;

    boolean onlyRemote = false;

    /**
     * Kept so every operation can merge it into the caller's preferences; may be null.
     */
    AddressingConfiguration configuration;

    /**
     * With onlyRemote set, no remote pool is built and every label gets its own plain or per-label
     * pooled instance; otherwise labels the remote configuration marks as remote are mapped to the
     * shared pool instead.
     */
    public Addresser(final List<AddressFactory> addressFactories, AddressingConfiguration configuration, boolean onlyRemote) throws AddressingException {
        Objects.requireNonNull(addressFactories, "address factories list must not be null");

        this.configuration = configuration;
        this.addressers = new LinkedHashMap<>();
        if(!onlyRemote && configuration != null){
            // A null remote configuration yields a null pool configuration here, and that null is
            // handed to the pool.
            final PoolConfiguration poolConfiguration = fromRemoteConfiguration(configuration.getRemoteConfiguration());
            logger.debug("remote client pool configuration: " + poolConfiguration);
            this.addresser = new PooledAddresser(poolConfiguration, configuration, new RemoteAddressFactory());
        }
        this.onlyRemote = onlyRemote;
        for(final AddressFactory factory: addressFactories){

            // Only the first factory with a given label is used and later ones with that label are
            // skipped, so list order settles duplicates.
            if(!addressers.containsKey(factory.label())){
                final boolean isRemote = isRemote(factory.label(), configuration);
                logger.debug("creating addresser for {}, isRemote {}, onlyRemote {}",factory.label(), isRemote, onlyRemote);
                if(onlyRemote && isRemote){
                    com.lanrarix.addressing.v1.factory.Addresser addresser = resolve(configuration, factory, isRemote, onlyRemote);
                    addressers.put(factory.label(), addresser);
                } else if(!isRemote) {
                    com.lanrarix.addressing.v1.factory.Addresser addresser = resolve(configuration, factory, isRemote, onlyRemote);
                    addressers.put(factory.label(), addresser);
                } else if(isRemote && configuration != null) {
                    addressers.put(factory.label(), this.addresser);
                }
            }
        }


    }

    /**
     * Wraps the factory in a pool only when its per-label pool configuration has maxActive above
     * zero; a missing, null or zero maxActive, or no configuration, gives a plain instance.
     */
    private com.lanrarix.addressing.v1.factory.Addresser resolve(AddressingConfiguration configuration, AddressFactory factory, boolean onlyRemote, boolean isRemote) throws AddressingException {
        if(configuration != null && configuration.getInstancePoolConfiguration() != null){
            PoolConfiguration poolConfiguration = configuration.getInstancePoolConfiguration().get(factory.label());
            if(poolConfiguration != null && poolConfiguration.getMaxActive() != null && poolConfiguration.getMaxActive() > 0){
                logger.debug("pooled instance: {} configuration: {}, isRemote {}, onlyRemote {}", factory.label(), poolConfiguration, isRemote, onlyRemote);
                return new PooledAddresser(poolConfiguration, configuration, factory);
            }
        }
        // Reached when the label has no pool entry with a positive maxActive, so the factory
        // builds an unpooled addresser from the configuration, which may be null.
        return factory.getAddresser(configuration);
    }

    /**
     * Copies only maxActive, maxIdle and minIdle into a new pool configuration; a null input gives
     * null.
     */
    private PoolConfiguration fromRemoteConfiguration(RemoteConfiguration configuration) {
        PoolConfiguration poolConfiguration = null;
        if(configuration != null){
            poolConfiguration = new PoolConfiguration();
            poolConfiguration.setMaxActive( configuration.getMaxActive() );
            poolConfiguration.setMaxIdle( configuration.getMaxIdle() );
            poolConfiguration.setMinIdle( configuration.getMinIdle());
        }
        return poolConfiguration;
    }

    /**
     * Same as the three-argument form with onlyRemote false, so remote labels share the pooled
     * remote addresser.
     */
    public Addresser(final List<AddressFactory> addressFactories, AddressingConfiguration configuration) throws AddressingException {
        this(addressFactories, configuration, false);
    }

    @Override
    public Response verify(RequestAddress address, Preferences preferences) throws AddressingException {
        // The feature argument selects which defaults and configured preferences apply; the merged
        // result both chooses the backend and is what the backend receives.
        Preferences local = ConfigurationFactory.resolveWithDefault(preferences, this.configuration, new DefaultPreferences(), Features.VERIFY );
        com.lanrarix.addressing.v1.factory.Addresser geocoder = resolve(local, Features.VERIFY);
        return geocoder.verify(address, local);
    }

    @Override
    public Response geocode(RequestAddress address, Preferences preferences) throws AddressingException {
        Preferences local = ConfigurationFactory.resolveWithDefault(preferences, this.configuration, new DefaultPreferences(), Features.GEOCODE );
        com.lanrarix.addressing.v1.factory.Addresser geocoder = resolve(local, Features.GEOCODE);
        return geocoder.geocode(address, local);
    }

    @Override
    public ParsedResponse parse(RequestAddress address, Preferences preferences) throws AddressingException {
        Preferences local = ConfigurationFactory.resolveWithDefault(preferences, this.configuration, new DefaultPreferences(), Features.PARSE );
        com.lanrarix.addressing.v1.factory.Addresser geocoder = resolve(local, Features.PARSE);
        return geocoder.parse(address, local);
    }

    @Override
    public PredictionResponse predict(RequestAddress address, Preferences preferences) throws AddressingException {
        // Predictions are routed by the INTERACTIVE feature rather than a separate predict
        // feature.
        Preferences local = ConfigurationFactory.resolveWithDefault(preferences, this.configuration, new DefaultPreferences(), Features.INTERACTIVE );
        com.lanrarix.addressing.v1.factory.Addresser geocoder = resolve(local, Features.INTERACTIVE);
        return geocoder.predict(address, local);
    }

    @Override
    public Response lookup(LookupType type, Preferences preferences, KeyValue... key) throws AddressingException {
        // The key pairs are forwarded unchanged to whichever backend is chosen for LOOKUP.
        Preferences local = ConfigurationFactory.resolveWithDefault(preferences, this.configuration, new DefaultPreferences(), Features.LOOKUP );
        com.lanrarix.addressing.v1.factory.Addresser geocoder = resolve(local, Features.LOOKUP);
        return geocoder.lookup(type, local, key);
    }

    @Override
    public Response reverse(Double x, Double y, String country, Preferences preferences) throws AddressingException {
        Preferences local = ConfigurationFactory.resolveWithDefault(preferences, this.configuration, new DefaultPreferences(), Features.REVERSE_GEOCODE );
        com.lanrarix.addressing.v1.factory.Addresser geocoder = resolve(local, Features.REVERSE_GEOCODE);
        return geocoder.reverse(x, y, country, local);
    }

    @Override
    public Capabilities capabilities() throws AddressingException {
        // Keyed by label, so a backend mapped under several labels contributes once per label; the
        // HashMap drops registration order before combining.
        final Map<String, Capabilities> res = new HashMap<>();
        if(this.addressers != null && this.addressers.size() > 0){
            for(final Map.Entry<String,com.lanrarix.addressing.v1.factory.Addresser> addressFactoryEntry: this.addressers.entrySet()){
                res.put(addressFactoryEntry.getKey(), addressFactoryEntry.getValue().capabilities());
            }
        }
        return new CombinedCapabilities(res);
    }

    /**
     * Fails with INVALID_CONFIGURATION when nothing is registered. A label named in the
     * preferences is binding: an unknown label, or one whose backend lacks the feature, is an
     * INVALID_REQUEST with no fallback. Without a name, the first backend in registration order
     * whose features include the feature's label wins; with a supporting only PARSE and b
     * supporting GEOCODE and PARSE, GEOCODE goes to b and PARSE to a.
     */
    private com.lanrarix.addressing.v1.factory.Addresser resolve(final Preferences preferences, final Feature feature) throws AddressingException{

        if(this.addressers == null || this.addressers.size() == 0){
            throw new AddressingException(Status.INVALID_CONFIGURATION, "No address factories available.");
        }

        com.lanrarix.addressing.v1.factory.Addresser geocoder = null;

        final String label = feature != null ? feature.label() : null;
        if(preferences != null){
            final FactoryDescription description = preferences.getFactoryDescription();
            final String factoryLabel = findFactoryLabel(description, feature);
            if(StringUtils.isNotEmpty(factoryLabel)){

                geocoder = this.addressers.get(factoryLabel);

                if(geocoder == null){
                    throw new AddressingException(Status.INVALID_REQUEST, "No address factory available with name: " + description.getLabel());
                }

                List<Feature> features = geocoder.features(factoryLabel);
                // A null or empty feature list counts as unsupported, so the request fails rather
                // than falling back to another backend.
                if(features != null && !features.isEmpty() && containsFeature(feature, features))
                    return geocoder;

                throw new AddressingException(Status.INVALID_REQUEST, "Requested feature \"" + label + "\" is not supported by: " + description.getLabel());
            }
        }

        for(Map.Entry<String, com.lanrarix.addressing.v1.factory.Addresser> entry: this.addressers.entrySet()){
            // A null feature, or one with an empty label, matches nothing, so the loop ends in the
            // not-supported error below.
            final List<Feature> features = entry.getValue().features(entry.getKey());
            if(features != null && containsFeature(feature, features))
                return entry.getValue();
        }

        throw new AddressingException(Status.INVALID_REQUEST, "Requested feature \"" + label + "\" is not supported.");
    }

    /**
     * Matches by label string rather than equals, so distinct Feature instances with the same
     * label count as the same feature.
     */
    private boolean containsFeature(Feature feature, List<Feature> features) {
        if(feature == null || StringUtils.isEmpty(feature.label()))
            return false;

        for(Feature f: features){
            if(feature.label().equals(f.label())){
                return true;
            }
        }
        return false;
    }


    /**
     * A feature-specific entry, matched by feature label, overrides the general label. A matching
     * entry's value is returned as is, so a null or empty value skips the general label; resolve
     * then treats it as no label and searches all backends.
     */
    private String findFactoryLabel(FactoryDescription description, Feature internalFeature) {

        if(description != null){
            if(description.getFeatureSpecific() != null && internalFeature != null && StringUtils.isNotEmpty(internalFeature.label())){
                for(Map.Entry<Feature, String> feature: description.getFeatureSpecific().entrySet()){
                    if(feature != null && feature.getKey() != null && internalFeature.label().equals(feature.getKey().label() )){
                        return feature.getValue();
                    }
                }
            }
            if(StringUtils.isNotEmpty(description.getLabel()))
                return description.getLabel();
        }
        return null;
    }

    /**
     * With a remote configuration a label counts as remote by default; only deactivateFor turns it
     * off, and listing it in both lists is rejected. Without one, every label is local.
     */
    private boolean isRemote(String factoryLabel, AddressingConfiguration configuration) throws AddressingException {
        boolean activate = configuration != null && configuration.getRemoteConfiguration() != null;
        if(activate){
            RemoteConfiguration remoteConfiguration = configuration.getRemoteConfiguration();
            // count reaches 2 only when the label appears in both the activate and deactivate
            // lists.
            int count = 0;
            if(remoteConfiguration.getActivateFor() != null && remoteConfiguration.getActivateFor().contains(factoryLabel)){
                count ++;
                activate = true;
            }
            if(remoteConfiguration.getDeactivateFor() != null && remoteConfiguration.getDeactivateFor().contains(factoryLabel)){
                count ++;
                activate  = false;
            }
            if(count > 1){
                throw new AddressingException(Status.INVALID_CONFIGURATION, "Invalid remote configuration, indeterminate value for " + factoryLabel);
            }
        }
        return activate;
    }

    @Override
    public void close() throws Exception {
        if(addressers != null){
            for(final com.lanrarix.addressing.v1.factory.Addresser addressing: addressers.values()){
                if(addressing != null)
                    addressing.close();
            }
        }
    }

    @Override
    public List<Feature> features(final String name) throws AddressingException {
        com.lanrarix.addressing.v1.factory.Addresser addresser = addressers.get(name);
        if(addresser != null){
            return addresser.features(name);
        }
        return Collections.emptyList();
    }
}
