package com.lanrarix.addressing.v1.factory;

import com.lanrarix.addressing.common.Weighted;
import com.lanrarix.addressing.configuration.AddressingConfiguration;
import com.lanrarix.addressing.v1.AddressingException;

/**
 * This interface extends {@link Weighted}.
 * It represents the class needed to create an {@link Addresser}

 */
public interface AddressFactory extends Weighted {

    /**
     * This method returns the label associated to an Address Factory class.
     */
    String label();

    /**
     * This method shall return an Addresser that contains all the fields needed to make calls on the Addressing Api properly.
     * e.g making a 'verify' call
     *
     */
    Addresser getAddresser(AddressingConfiguration configuration) throws AddressingException;
}
