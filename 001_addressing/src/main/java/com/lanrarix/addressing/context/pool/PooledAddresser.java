/*
 * Shares a set of Addresser instances among callers through a commons-pool2 GenericObjectPool,
 * whose instances are built by a PooledAddressFactory from the given configuration and
 * AddressFactory. Every Addresser operation borrows an instance, delegates the call to it and
 * hands it back in a finally block. When the delegate fails with REMOTE_EXCEPTION, FATAL_EXCEPTION
 * or INVALID_CONFIGURATION, the instance is invalidated instead of returned, so a later borrow
 * gets a different one. Any other AddressingException leaves the instance in the pool. Pool sizes
 * come from PoolConfiguration and fall back to the processor count.
 */
package com.lanrarix.addressing.context.pool;

import com.lanrarix.addressing.common.Feature;
import com.lanrarix.addressing.configuration.AddressingConfiguration;
import com.lanrarix.addressing.configuration.model.PoolConfiguration;
import com.lanrarix.addressing.v1.AddressingException;
import com.lanrarix.addressing.v1.Capabilities;
import com.lanrarix.addressing.v1.LookupType;
import com.lanrarix.addressing.v1.Preferences;
import com.lanrarix.addressing.v1.factory.AddressFactory;
import com.lanrarix.addressing.v1.factory.Addresser;
import com.lanrarix.addressing.v1.model.KeyValue;
import com.lanrarix.addressing.v1.model.ParsedResponse;
import com.lanrarix.addressing.v1.model.PredictionResponse;
import com.lanrarix.addressing.v1.model.RequestAddress;
import com.lanrarix.addressing.v1.model.Response;
import com.lanrarix.addressing.v1.model.Status;

import java.util.List;
import java.util.Objects;

import org.apache.commons.pool2.impl.GenericObjectPool;
import org.apache.commons.pool2.impl.GenericObjectPoolConfig;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PooledAddresser implements Addresser {

	private static final Logger logger = LoggerFactory.getLogger(PooledAddresser.class);

	/**
	 * Set once by the constructor and used by every call. Borrow, return and invalidate on this
	 * pool are the only way instances reach callers.
	 */
	private GenericObjectPool<Addresser> genericObjectPool;

	/**
	 * poolConfiguration is not null-checked. When it is null, getPoolConfig sets nothing and the
	 * pool runs on the commons-pool2 defaults.
	 */
	public PooledAddresser(PoolConfiguration poolConfiguration, AddressingConfiguration configuration, AddressFactory addressFactory) {

		Objects.requireNonNull(configuration, "configuration must not be null");
		Objects.requireNonNull(addressFactory, "addressFactory must not be null");

		GenericObjectPoolConfig config = getPoolConfig(poolConfiguration);

		logger.debug("pooled instance: "+ addressFactory.label() + " configuration-resolved: "+config);

		genericObjectPool = new GenericObjectPool<>(new PooledAddressFactory(configuration, addressFactory), config);

	}

	/**
	 * Each size that is null or not positive falls back to a default. maxTotal falls back to the
	 * processor count, and both maxIdle and minIdle fall back to the resolved maxTotal. For
	 * example, on 4 processors with maxActive null, maxIdle 0 and minIdle null, the result is
	 * maxTotal 4, maxIdle 4 and minIdle 4.
	 */
	private GenericObjectPoolConfig getPoolConfig(PoolConfiguration configuration) {
		
		GenericObjectPoolConfig config = new GenericObjectPoolConfig();
		
		try {
			if(configuration!=null) {
				
				int processCount = Runtime.getRuntime().availableProcessors();
				
				if(configuration.getMaxActive() !=null && configuration.getMaxActive() > 0) {
					config.setMaxTotal(configuration.getMaxActive());
				} else {
					config.setMaxTotal(processCount);
				}
				
				if(configuration.getMaxIdle() !=null && configuration.getMaxIdle() > 0) {
					config.setMaxIdle(configuration.getMaxIdle());
				} else {
					// maxIdle reads the maxTotal already resolved above, so this step must stay
					// after the maxTotal branch.
					config.setMaxIdle(config.getMaxTotal());
				}
				
				if(configuration.getMinIdle() !=null && configuration.getMinIdle() > 0) {
					config.setMinIdle(configuration.getMinIdle());
				} else {
					// minIdle also falls back to maxTotal, not to maxIdle.
					config.setMinIdle(config.getMaxTotal());
				}
			}
		} catch (Exception e) {
			logger.debug(e.getMessage(), e);
		}
		return config;
	}

	/**
	 * Catch clauses of one try do not catch each other's throws. The AddressingExceptions thrown
	 * from the first catch therefore reach the caller as built there and are not rewrapped by the
	 * generic catch below.
	 */
	@Override
	public Response verify(RequestAddress address, Preferences preferences) throws AddressingException {
		
		// Stays null until a borrow succeeds, so a failed borrow leaves nothing for the finally
		// block to return.
		Addresser addressing = null;
		
		try {
			addressing = genericObjectPool.borrowObject();
			return addressing.verify(address, preferences);
		} catch (AddressingException e) {
			// Only these three statuses mark the instance as unusable. For any other status, the
			// exception is rethrown unchanged and the instance goes back to the pool in finally.
			if(Status.REMOTE_EXCEPTION.equals(e.getStatus()) || Status.FATAL_EXCEPTION.equals(e.getStatus()) || Status.INVALID_CONFIGURATION.equals(e.getStatus())) {
				logger.error("failure while processing address {} preferences {}", address, preferences);
				//invalidating addressing instance as may be this is not proper state
				try {
					// Runs before the finally block, so the instance is already gone from the pool
					// when returnObject sees the variable.
					genericObjectPool.invalidateObject(addressing);
					addressing = null;
				} catch (Exception ex) {
					// If invalidation fails, the call's own failure is still the one reported.
					throw new AddressingException(e.getStatus(), e.getMessage(), e);
				}
				// Keeps the delegate's status and carries the original exception as the cause, but
				// replaces the message with a fixed one.
				throw new AddressingException(e.getStatus(), "invalid addressing context", e);
			} else {
				throw e;
			}
		} catch (Exception e) {
			// Reached by failures other than AddressingException, such as borrowObject being
			// unable to supply an instance or a runtime exception from the delegate. All of them
			// are reported as INVALID_CONFIGURATION. An instance that was borrowed is returned to
			// the pool, not invalidated.
			throw new AddressingException(Status.INVALID_CONFIGURATION, e.getMessage(), e);
		} finally {
			// An invalidated instance is no longer held here, so it is not handed back.
			returnObject(addressing);
		}
	}

	/**
	 * Same borrow, delegate and invalidate-or-return flow as verify, calling geocode on the
	 * borrowed instance.
	 */
	@Override
	public Response geocode(RequestAddress address, Preferences preferences) throws AddressingException {
		
		Addresser addressing = null;
		
		try {
			addressing = genericObjectPool.borrowObject();
			return addressing.geocode(address, preferences);
		} catch (AddressingException e) {
			if(Status.REMOTE_EXCEPTION.equals(e.getStatus()) || Status.FATAL_EXCEPTION.equals(e.getStatus()) || Status.INVALID_CONFIGURATION.equals(e.getStatus())) {
				logger.error("failure while processing address {} preferences {}", address, preferences);
				//invalidating addressing instance as may be this is not proper state
				try {
					genericObjectPool.invalidateObject(addressing);
					addressing = null;
				} catch (Exception ex) {
					throw new AddressingException(e.getStatus(), e.getMessage(), e);
				}
				
				throw new AddressingException(e.getStatus(), "invalid addressing context", e);
			} else {
				throw e;
			}
		} catch (Exception e) {
			throw new AddressingException(Status.INVALID_CONFIGURATION, e.getMessage(), e);
		} finally {
			returnObject(addressing);
		}
	}

	/**
	 * Same flow as verify, passing on the delegate's ParsedResponse.
	 */
	@Override
	public ParsedResponse parse(RequestAddress address, Preferences preferences) throws AddressingException {
		
		Addresser addressing = null;
		try {
			addressing = genericObjectPool.borrowObject();
			return addressing.parse(address, preferences);
		} catch (AddressingException e) {
			if(Status.REMOTE_EXCEPTION.equals(e.getStatus()) || Status.FATAL_EXCEPTION.equals(e.getStatus()) || Status.INVALID_CONFIGURATION.equals(e.getStatus())) {
				logger.error("failure while processing address {} preferences {}", address, preferences);
				//invalidating addressing instance as may be this is not proper state
				try {
					genericObjectPool.invalidateObject(addressing);
					addressing = null;
				} catch (Exception ex) {
					throw new AddressingException(e.getStatus(), e.getMessage(), e);
				}
				throw new AddressingException(e.getStatus(), "invalid addressing context", e);
			} else {
				throw e;
			}
		} catch (Exception e) {
			throw new AddressingException(Status.INVALID_CONFIGURATION, e.getMessage(), e);
		} finally {
			returnObject(addressing);
		}
	}

	/**
	 * Same flow as verify, passing on the delegate's PredictionResponse.
	 */
	@Override
	public PredictionResponse predict(RequestAddress address, Preferences preferences) throws AddressingException {
		
		Addresser addressing = null;
		try {
			addressing = genericObjectPool.borrowObject();
			return addressing.predict(address, preferences);
		} catch (AddressingException e) {
			if(Status.REMOTE_EXCEPTION.equals(e.getStatus()) || Status.FATAL_EXCEPTION.equals(e.getStatus()) || Status.INVALID_CONFIGURATION.equals(e.getStatus())) {
				logger.error("failure while processing address {} preferences {}", address, preferences);
				//invalidating addressing instance as may be this is not proper state
				try {
					genericObjectPool.invalidateObject(addressing);
					addressing = null;
				} catch (Exception ex) {
					throw new AddressingException(e.getStatus(), e.getMessage(), e);
				}
				throw new AddressingException(e.getStatus(), "invalid addressing context", e);
			} else {
				throw e;
			}
		} catch (Exception e) {
			throw new AddressingException(Status.INVALID_CONFIGURATION, e.getMessage(), e);
		} finally {
			returnObject(addressing);
		}
	}

	/**
	 * Same flow as verify. The key varargs array is handed to the delegate as received.
	 */
	@Override
	public Response lookup(LookupType type, Preferences preferences, KeyValue... key) throws AddressingException {
		
		Addresser addressing = null;
		try {
			addressing = genericObjectPool.borrowObject();
			return addressing.lookup(type, preferences, key);
		} catch (AddressingException e) {
			if(Status.REMOTE_EXCEPTION.equals(e.getStatus()) || Status.FATAL_EXCEPTION.equals(e.getStatus()) || Status.INVALID_CONFIGURATION.equals(e.getStatus())) {
				logger.error("failure while processing type {} preferences {}, key", type, preferences, key);
				//invalidating addressing instance as may be this is not proper state
				try {
					genericObjectPool.invalidateObject(addressing);
					addressing = null;
				} catch (Exception ex) {
					throw new AddressingException(e.getStatus(), e.getMessage(), e);
				}
				
				throw new AddressingException(e.getStatus(), "invalid addressing context", e);
			} else {
				throw e;
			}
		} catch (Exception e) {
			throw new AddressingException(Status.INVALID_CONFIGURATION, e.getMessage(), e);
		} finally {
			returnObject(addressing);
		}
	}

	/**
	 * Same flow as verify. Coordinates and country go to the delegate unchanged and are logged
	 * before an invalidation.
	 */
	@Override
	public Response reverse(Double x, Double y, String country, Preferences preferences) throws AddressingException {
		
		Addresser addressing = null;
		try {
			addressing = genericObjectPool.borrowObject();
			return addressing.reverse(x, y, country, preferences);
		} catch (AddressingException e) {
			if(Status.REMOTE_EXCEPTION.equals(e.getStatus()) || Status.FATAL_EXCEPTION.equals(e.getStatus()) || Status.INVALID_CONFIGURATION.equals(e.getStatus())) {
				logger.error("failure while processing x {} y {} preferences {}", x, y, preferences);
				//invalidating addressing instance as may be this is not proper state
				try {
					genericObjectPool.invalidateObject(addressing);
					addressing = null;
				} catch (Exception ex) {
					throw new AddressingException(e.getStatus(), e.getMessage(), e);
				}
				
				throw new AddressingException(e.getStatus(), "invalid addressing context", e);
			} else {
				throw e;
			}
		} catch (Exception e) {
			throw new AddressingException(Status.INVALID_CONFIGURATION, e.getMessage(), e);
		} finally {
			returnObject(addressing);
		}
	}

	/**
	 * Same flow as verify, except that nothing is logged before the instance is invalidated.
	 */
	@Override
	public Capabilities capabilities() throws AddressingException {
		
		Addresser addressing = null;
		try {
			addressing = genericObjectPool.borrowObject();
			return addressing.capabilities();
		} catch (AddressingException e) {
			if(Status.REMOTE_EXCEPTION.equals(e.getStatus()) || Status.FATAL_EXCEPTION.equals(e.getStatus()) || Status.INVALID_CONFIGURATION.equals(e.getStatus())) {
				//invalidating addressing instance as may be this is not proper state
				try {
					genericObjectPool.invalidateObject(addressing);
					addressing = null;
				} catch (Exception ex) {
					throw new AddressingException(e.getStatus(), e.getMessage(), e);
				}
				throw new AddressingException(e.getStatus(), "invalid addressing context", e);
			} else {
				throw e;
			}
		} catch (Exception e) {
			throw new AddressingException(Status.INVALID_CONFIGURATION, e.getMessage(), e);
		} finally {
			returnObject(addressing);
		}
	}
	
	/**
	 * A null argument means nothing is held, either because the borrow failed or because the
	 * instance was invalidated. If the pool refuses the instance with IllegalStateException, the
	 * instance is closed directly so it is not left open outside the pool. Any other failure here
	 * is only logged, so returning does not replace the result or exception of the call that ran.
	 */
	private void returnObject(Addresser api) {
		
		try {
			if(api!=null) {
				genericObjectPool.returnObject(api);
			}
		} catch (IllegalStateException e) {
			if(api!=null) {
				try {
					//closing instance as cant be returned to pool
					api.close();
				} catch (Exception ex) {
					logger.error(ex.getMessage(), ex);
				}
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
	}

	/**
	 * After the pool is closed, borrowObject fails with an IllegalStateException. The operations
	 * above report that through their generic catch as INVALID_CONFIGURATION.
	 */
	@Override
	public void close() throws Exception {
		if(genericObjectPool!=null) {
			genericObjectPool.close();
		}
	}

	/**
	 * Same flow as capabilities, with no logging before invalidation.
	 */
	@Override
	public List<Feature> features(String name) throws AddressingException {
		
		Addresser addressing = null;
		try {
			addressing = genericObjectPool.borrowObject();
			return addressing.features(name);
		} catch (AddressingException e) {
			if(Status.REMOTE_EXCEPTION.equals(e.getStatus()) || Status.FATAL_EXCEPTION.equals(e.getStatus()) || Status.INVALID_CONFIGURATION.equals(e.getStatus())) {
				//invalidating addressing instance as may be this is not proper state
				try {
					genericObjectPool.invalidateObject(addressing);
					addressing = null;
				} catch (Exception ex) {
					throw new AddressingException(e.getStatus(), e.getMessage(), e);
				}
				throw new AddressingException(e.getStatus(), "invalid addressing context", e);
			} else {
				throw e;
			}
		} catch (Exception e) {
			throw new AddressingException(Status.INVALID_CONFIGURATION, e.getMessage(), e);
		} finally {
			returnObject(addressing);
		}

	}
}
