/*
 * A bean holding the list of street orders; the setter and getter pass that list through
 * unchanged.
 */
package com.lanrarix.addressing.formatter.model;

import java.util.List;

/**
 * The street part orders read from street.yaml.
 */
public class StreetConfig {

    /**
     * Holds one entry per country, or per country and locale.
     */
    private List<StreetFormat> streetConfigs;

    public List<StreetFormat> getStreetConfigs() {
        return streetConfigs;
    }

    public void setStreetConfigs(List<StreetFormat> streetConfigs) {
        this.streetConfigs = streetConfigs;
    }
}
