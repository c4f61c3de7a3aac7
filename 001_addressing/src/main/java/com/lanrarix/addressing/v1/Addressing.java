package com.lanrarix.addressing.v1;

import com.lanrarix.addressing.v1.model.KeyValue;
import com.lanrarix.addressing.v1.model.ParsedResponse;
import com.lanrarix.addressing.v1.model.PredictionResponse;
import com.lanrarix.addressing.v1.model.RequestAddress;
import com.lanrarix.addressing.v1.model.Response;

/**
 *
 * This is the main interface for the Addressing API.
 * **/
public interface Addressing extends AutoCloseable
{
    /**
     *
     * @see com.lanrarix.addressing.v1.model.Response
     * @see com.lanrarix.addressing.v1.Preferences
     * @see com.lanrarix.addressing.v1.model.RequestAddress
     * @exception AddressingException
     * **/
    Response verify(RequestAddress address, Preferences preferences) throws AddressingException;

    /**
     *
     * @see com.lanrarix.addressing.v1.model.Response
     * @see com.lanrarix.addressing.v1.Preferences
     * @see com.lanrarix.addressing.v1.model.RequestAddress
     * @exception AddressingException
     * **/
    Response geocode(RequestAddress address, Preferences preferences) throws AddressingException;

    /**
     *
     * @see com.lanrarix.addressing.v1.model.ParsedResponse
     * @see com.lanrarix.addressing.v1.Preferences
     * @see com.lanrarix.addressing.v1.model.RequestAddress
     * @exception AddressingException
     * **/
    ParsedResponse parse(RequestAddress address, Preferences preferences) throws AddressingException;

    /**
     *
     * @see com.lanrarix.addressing.v1.model.PredictionResponse
     * @see com.lanrarix.addressing.v1.Preferences
     * @see com.lanrarix.addressing.v1.model.RequestAddress
     * @exception AddressingException
     * **/
    PredictionResponse predict(RequestAddress input, Preferences preferences) throws AddressingException;

    /**
     *
     * @see com.lanrarix.addressing.v1.model.Response
     * @see com.lanrarix.addressing.v1.Preferences
     * @exception AddressingException
     * **/
    Response lookup(LookupType type, Preferences preferences, KeyValue... pairs) throws AddressingException;

    /**
     *
     * @see com.lanrarix.addressing.v1.model.Response
     * @see com.lanrarix.addressing.v1.Preferences
     * @exception AddressingException
     * **/
    Response reverse(Double x, Double y, String crsName, Preferences preferences) throws AddressingException;

    /**
     *
     * @see com.lanrarix.addressing.v1.Capabilities
     * @exception AddressingException
     * **/
    Capabilities capabilities() throws AddressingException;
}
