/*
 * Collects an optional configuration, explicitly registered factories and label filters, then
 * builds an Addressing instance. With the split class loader flag set, which is the default, the
 * registered factories and configuration go to SplitClassLoaderFactory and the labels are not
 * used. Otherwise factories found through ServiceLoader are appended to the registered ones,
 * filtered by label, sorted by weight and wrapped in an Addresser.
 */
package com.lanrarix.addressing;

import com.lanrarix.addressing.common.Weighted;
import com.lanrarix.addressing.configuration.AddressingConfiguration;
import com.lanrarix.addressing.context.classloader.SplitClassLoaderFactory;
import com.lanrarix.addressing.v1.Addressing;
import com.lanrarix.addressing.v1.AddressingException;
import com.lanrarix.addressing.v1.factory.AddressFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.ServiceLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AddressingBuilder {

    Logger logger = LoggerFactory.getLogger(AddressingBuilder.class);

    List<AddressFactory> addressFactories;

    List<String> labels;

    AddressingConfiguration configuration;

    private boolean splitClassLoader = true;// true: build() delegates to SplitClassLoaderFactory

    public AddressingBuilder() {
        this.addressFactories = new ArrayList<AddressFactory>();
        this.labels = new ArrayList<String>();
    }

    public AddressingBuilder withConfiguration(final AddressingConfiguration configuration){
        this.configuration = configuration;
        return this;
    }

    /**
     * Registered factories sit ahead of discovered ones; since Collections.sort is stable they
     * also win ties in weight, and Addresser keeps the first factory per label.
     */
    public AddressingBuilder register(final AddressFactory factory) {
        Objects.requireNonNull(factory, "factory instance must not be null");
        addressFactories.add(factory);
        return this;
    }

    /**
     * Null is rejected but an empty string is accepted; labels only filter the ServiceLoader path
     * in build.
     */
    public AddressingBuilder withFactory(final String label) {
        Objects.requireNonNull(label, "label for factory must not be empty");
        labels.add(label);
        return this;
    }

    private AddressingBuilder withSplitClassLoader(boolean value){
        this.splitClassLoader = value;
        return this;
    }

    public Addressing build() throws AddressingException {
        if(splitClassLoader){
            return new SplitClassLoaderFactory(this.addressFactories).getAddresser(this.configuration);
        }
        else {
            addressFactories.addAll(findAddressFactoriesInClassLoader());
            logger.debug("Found " + addressFactories.size() + " AddressFactory implementations...");
            if (labels.size() > 0) {
                for (String label : labels) {
                    Iterator<AddressFactory> factoryIterator = addressFactories.iterator();
                    while (factoryIterator.hasNext()) {
                        AddressFactory factory = factoryIterator.next();
                        // Each pass keeps only factories whose label equals this label, removing
                        // the rest from the combined list, registered factories included.
                        if (!label.equals(factory.label())) {
                            factoryIterator.remove();
                        }
                    }
                }
            }

            Collections.sort(addressFactories, new Weighted.WeightedComparator());
            return new Addresser(addressFactories, this.configuration);
        }
    }

    private List<AddressFactory> findAddressFactoriesInClassLoader() {
        // ServiceLoader.load with one argument uses the thread context class loader, and each
        // provider is instantiated as the iterator advances.
        Iterator<AddressFactory> providerIterator = ServiceLoader.load(AddressFactory.class).iterator();
        List<AddressFactory> addressFactories = new ArrayList<AddressFactory>();
        while (providerIterator.hasNext()) {
            addressFactories.add(providerIterator.next());
        }
        return addressFactories;
    }
}
