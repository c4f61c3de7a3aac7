package com.lanrarix.addressing.context.classloader;

import com.lanrarix.addressing.configuration.AddressingConfiguration;
import com.lanrarix.addressing.configuration.AddressingConfigurationBuilder;
import com.lanrarix.addressing.configuration.ExternalLibrary;
import com.lanrarix.addressing.configuration.ExternalLibraryInfo;
import com.lanrarix.addressing.v1.AddressingException;
import com.lanrarix.addressing.v1.factory.AddressFactory;
import com.lanrarix.addressing.v1.factory.Addresser;
import com.lanrarix.addressing.v1.model.Status;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Factory constructing a separate class loader from the configured runtime
 * library location and external libraries, loading a
 * {@link DefaultAddressFactory} in it and wrapping the resulting Addresser in a
 * {@link ClassLoaderProxyAddresser}.
 */
public class SplitClassLoaderFactory implements AddressFactory {

	private static final Logger logger = LoggerFactory.getLogger(SplitClassLoaderFactory.class);

	List<AddressFactory> addressFactories;

	public SplitClassLoaderFactory(List<AddressFactory> addressFactories) {
		this.addressFactories = addressFactories;
	}

	public SplitClassLoaderFactory() {
		this.addressFactories = Collections.emptyList();
	}

	@Override
	public String label() {
		return "split_class_loader";
	}

	@Override
	public Addresser getAddresser(AddressingConfiguration configuration) throws AddressingException {

		/*
		 * Load the implementation from a separate class loader and use it as
		 * the thread context class loader while the addresser is created.
		 */
		ClassLoader threadContextLoader = Thread.currentThread().getContextClassLoader();
		try {

			// Built before the context classloader is switched, so a failure here leaves the
			// caller's loader untouched and the finally block still restores it.
			ClassLoader classLoader = getClassLoader(configuration);

			Thread.currentThread().setContextClassLoader(classLoader);

			/*
			 * this will process SPI in a different thread context
			 */

			Class defaultFactory = classLoader.loadClass(DefaultAddressFactory.class.getCanonicalName());
			// injecting the set of currently located address factories
			AddressFactory factory = (AddressFactory) defaultFactory
					.getDeclaredConstructor(List.class, boolean.class)
					.newInstance(addressFactories,false);
			// Must run while the context classloader is switched so the ServiceLoader lookup
			// inside DefaultAddressFactory searches the isolated loader.
			Addresser api = factory.getAddresser(configuration);
			if (api == null) {
				throw new AddressingException(Status.INVALID_CONFIGURATION,
						"Invalid addressing context, Required libraries invalid");
			}
			// The proxy keeps the loader so every later call switches to it and close() can
			// release it.
			return new ClassLoaderProxyAddresser(addressFactories, api, classLoader);

		} catch (AddressingException e) {
			throw e;
		} catch (NoClassDefFoundError | InstantiationException | IllegalAccessException | ClassNotFoundException e) {
			logger.debug(e.getMessage(), e);
			e.printStackTrace();
			throw new AddressingException(Status.INVALID_CONFIGURATION,
					"Invalid addressing context, Required libraries invalid", e);
		} catch (Exception e) {
			throw new AddressingException(Status.INVALID_CONFIGURATION,
					"Invalid addressing context, Required libraries invalid", e);
		} finally {
			Thread.currentThread().setContextClassLoader(threadContextLoader);
		}
	}

	protected ClassLoader getClassLoader(AddressingConfiguration configuration) throws AddressingException {
		List<URL> urlList = new ArrayList<>();

		/*
		 * see if manual path has been set before
		 */

		if (configuration != null && configuration.getConfiguration() != null) {
			// Every file under runtimeLibLocation is added to the classpath ahead of the external
			// libraries.
			String path = configuration.getConfiguration().get(AddressingConfigurationBuilder.RUNTIME_LIB_LOCATION);

			if (StringUtils.isNotEmpty(path)) {
				urlList.addAll(ExternalLibrary.getListOfFiles(Paths.get(path)));
			}

			List<ExternalLibraryInfo> libraryInfos = new ExternalLibrary().getLibraryInfo(configuration);


			if (libraryInfos != null) {
				// drop libraries with duplicate ids
				List<ExternalLibraryInfo> libraryInfos1 = libraryInfos.stream()
						.collect(Collectors.collectingAndThen(Collectors.toCollection(
								() -> new TreeSet<>(Comparator.comparing(ExternalLibraryInfo::getId))), ArrayList::new));

				for (ExternalLibraryInfo info : libraryInfos1) { 
					urlList.addAll(ExternalLibrary.getListOfFiles(Paths.get(info.getPath()))); 
				} 

			}
		}

		// With no configuration the URL list is empty and the loader only delegates to its parent.
		URL[] urls = urlList.toArray(new URL[0]);

		/*
		 * This class loader parent is "this" classloader that will be loading
		 * the classes.
		 */
		return URLClassLoader.newInstance(urls, this.getClass().getClassLoader());
	}

	@Override
	public int priority() {
		return 1000;
	}

}
