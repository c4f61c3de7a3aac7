/*
 * Adapts an AddressFactory to commons-pool2, so a pool can create, wrap and dispose of Addresser
 * instances built from one shared configuration. Destroying an instance closes it, then runs the
 * base cleanup even if close throws.
 */
package com.lanrarix.addressing.context.pool;

import com.lanrarix.addressing.configuration.AddressingConfiguration;
import com.lanrarix.addressing.v1.factory.AddressFactory;
import com.lanrarix.addressing.v1.factory.Addresser;

import org.apache.commons.pool2.BasePooledObjectFactory;
import org.apache.commons.pool2.PooledObject;
import org.apache.commons.pool2.impl.DefaultPooledObject;

public class PooledAddressFactory extends BasePooledObjectFactory<Addresser> {
	AddressingConfiguration configuration;
	AddressFactory factory;

	public PooledAddressFactory(AddressingConfiguration configuration, AddressFactory factory) {
		this.configuration = configuration;
		this.factory = factory;
	}

	@Override
	public Addresser create() throws Exception {
		// Each pool creation calls the factory again, so every pooled Addresser is a separate
		// instance.
		return factory.getAddresser(configuration);
	}

	@Override
	public PooledObject<Addresser> wrap(Addresser api) {
		return new DefaultPooledObject<Addresser>(api);
	}

	@Override
	public void destroyObject(PooledObject<Addresser> p) throws Exception {
		// The finally block runs the base destroy even when close() throws; that exception still
		// reaches the pool.
		try {
			Addresser api = p.getObject();
			if (api != null) {
				api.close();
			}
		} finally {
			super.destroyObject(p);
		}

	}

}
