/*
 * Wraps the list of parse candidates; the list is null until set and is stored as passed, not
 * copied.
 */
package com.lanrarix.addressing.v1.model;

import java.io.Serializable;
import java.util.List;

/**
 * Candidates returned by parse.
 */
public class ParsedResponse implements Serializable {
    private List<ParsedAddress> results;

    public List<ParsedAddress> getResults() {
        return results;
    }

    public void setResults(List<ParsedAddress> results) {
        this.results = results;
    }
}
