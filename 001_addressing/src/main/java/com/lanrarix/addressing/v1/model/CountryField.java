/*
 * Wraps one country as a single ISO alpha-3 code string, such as USA; the setter does not check
 * the code.
 */
package com.lanrarix.addressing.v1.model;

import java.io.Serializable;

/**
 * A country a factory covers.
 */
public class CountryField implements Serializable {
    private String isoAlpha3Code;

    public String getIsoAlpha3Code() {
        return isoAlpha3Code;
    }

    public void setIsoAlpha3Code(String isoAlpha3Code) {
        this.isoAlpha3Code = isoAlpha3Code;
    }
}
