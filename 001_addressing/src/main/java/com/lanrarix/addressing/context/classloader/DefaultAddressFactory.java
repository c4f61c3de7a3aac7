/*
 * Builds one composite Addresser from two groups of AddressFactory: a list passed to the
 * constructor and the factories that ServiceLoader finds through the thread context classloader. A
 * found factory is dropped if its label matches a passed-in one, and the merged list is sorted by
 * weight. Before the composite is built, the labels of the passed-in factories are appended to the
 * configuration's remote deactivateFor list. The remoteOnly flag is passed through unchanged.
 */
package com.lanrarix.addressing.context.classloader;

import com.lanrarix.addressing.common.Weighted;
import com.lanrarix.addressing.configuration.AddressingConfiguration;
import com.lanrarix.addressing.configuration.model.RemoteConfiguration;
import com.lanrarix.addressing.v1.AddressingException;
import com.lanrarix.addressing.v1.factory.AddressFactory;
import com.lanrarix.addressing.v1.factory.Addresser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * Default implementation of address factory that is loaded from an alternate
 * class loader that has the context class loader as parent. <br>
 * This is instantiated with {@link SplitClassLoaderFactory} which injects the
 * set of {@link AddressFactory} loaded in the parent class loader and we create
 * an Addresser composed of both.
 */
public class DefaultAddressFactory implements AddressFactory {
	/**
	 * May be null when null is passed in; getAddresser replaces it with an empty list. It is
	 * sorted in place there.
	 */
	private List<AddressFactory> addressFactories;
	private boolean remoteOnly;

	/**
	 * Starts with no passed-in factories, so every discovered factory is kept and nothing is added
	 * to deactivateFor.
	 */
	public DefaultAddressFactory(boolean remoteOnly) {
		this(new ArrayList<>(),remoteOnly);
	}

	public DefaultAddressFactory(List<AddressFactory> addressFactories,boolean remoteOnly) {
		this.addressFactories = addressFactories;
		this.remoteOnly = remoteOnly;
	}

	@Override
	public String label() {
		return "default";
	}

	@Override
	public Addresser getAddresser(AddressingConfiguration configuration) throws AddressingException {
		if (addressFactories == null) {
			addressFactories = new ArrayList<>();
		}
		// ServiceLoader.load(Class) uses the thread context classloader, so whatever loader the
		// caller set decides which factories are found.
		List<AddressFactory> fromClassLoader = findAddressFactoriesInClassLoader();

		Collections.sort(fromClassLoader, new Weighted.WeightedComparator());
		// This sorts the passed-in list in place, so the constructor argument must accept sort().
		Collections.sort(addressFactories, new Weighted.WeightedComparator());

		// A copy, so appending discovered factories leaves the passed-in list alone.
		List<AddressFactory> addressFactoriesLocal = new ArrayList<AddressFactory>(addressFactories);
		for (AddressFactory addressFactory : fromClassLoader) {
			// Example: passed-in labels [a, b] and discovered labels [b, c] give [a, b, c]; the
			// discovered b is skipped.
			if (!exists(addressFactory.label(), addressFactories)) {
				addressFactoriesLocal.add(addressFactory);
			}
		}

		// A second sort is needed because the appended factories break the order from the first
		// sort.
		Collections.sort(addressFactoriesLocal, new Weighted.WeightedComparator());
		if (configuration != null) {
			// A missing RemoteConfiguration is created here so the getRemoteConfiguration() calls
			// below cannot return null.
			if (configuration.getConfigurationHolder() != null
					&& configuration.getConfigurationHolder().getRemoteConfiguration() == null) {
				configuration.getConfigurationHolder().setRemoteConfiguration(new RemoteConfiguration());
			}

			if (configuration.getConfigurationHolder() != null) {
				// A copy, so a list the caller handed in, immutable ones included, is left as it was.
				List<String> deactivateFor = configuration.getConfigurationHolder().getRemoteConfiguration().getDeactivateFor();
				configuration.getConfigurationHolder().getRemoteConfiguration().setDeactivateFor(deactivateFor == null ? new ArrayList<>() : new ArrayList<>(deactivateFor));
			}
			// Labels are appended without checking, so a label already present in deactivateFor
			// appears twice.
			if (configuration.getConfigurationHolder() != null) {
				// prevent reuse of the current implementations
				configuration.getConfigurationHolder().getRemoteConfiguration().getDeactivateFor()
						.addAll(addressFactories.stream().map(x -> x.label()).collect(Collectors.toList()));
			}
		}
		// The fully qualified name picks the concrete class, which has the same simple name as the
		// imported interface.
		return new com.lanrarix.addressing.Addresser(addressFactoriesLocal, configuration,remoteOnly);
	}

	private boolean exists(String label, List<AddressFactory> addressFactories) {
		// A null or empty label never counts as a match, so any number of unlabeled discovered
		// factories are all kept.
		if (StringUtils.isEmpty(label)) {
			return false;
		}

		if (addressFactories != null) {
			for (AddressFactory addressFactory : addressFactories) {
				if (label.equals(addressFactory.label())) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public int priority() {
		return 100000;
	}

	private List<AddressFactory> findAddressFactoriesInClassLoader() {
		// Providers are created one at a time as next() is called; a provider that fails to load
		// throws ServiceConfigurationError out of getAddresser.
		Iterator<AddressFactory> providerIterator = ServiceLoader.load(AddressFactory.class).iterator();
		List<AddressFactory> addressFactories = new ArrayList<>();
		while (providerIterator.hasNext()) {
			addressFactories.add(providerIterator.next());
		}
		return addressFactories;
	}

}
