/*
 * Holds how an address matched: a match type plus a list of match descriptions, both kept through
 * plain getters and setters.
 */
package com.lanrarix.addressing.v1.model;

import com.lanrarix.addressing.v1.MatchType;

import java.io.Serializable;
import java.util.List;

public class AddressMatch implements Serializable {

    private MatchType type;
    /**
     * Package-private, unlike type, so classes in this package can reach it without the accessors.
     */
    List<MatchDescription> description;

    public List<MatchDescription> getDescription() {
        return description;
    }

    public void setDescription(List<MatchDescription> description) {
        this.description = description;
    }

    public MatchType getType() {
        return type;
    }

    public void setType(MatchType type) {
        this.type = type;
    }
}
