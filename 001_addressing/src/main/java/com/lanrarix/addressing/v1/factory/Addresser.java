/*
 * Adds a per-country feature query to the Addressing operations; AddressFactory.getAddresser
 * builds instances from configuration.
 */
package com.lanrarix.addressing.v1.factory;

import com.lanrarix.addressing.common.Feature;
import com.lanrarix.addressing.v1.Addressing;
import com.lanrarix.addressing.v1.AddressingException;

import java.util.List;

public interface Addresser extends Addressing, AutoCloseable {
    List<Feature> features(String countryCode) throws AddressingException;
}
