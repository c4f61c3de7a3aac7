package com.lanrarix.addressing.v1.model;

import java.io.Serializable;
import java.util.List;

/**
 * Candidates returned by verify, geocode, lookup and reverse.
 */
public class Response implements Serializable {
    /**
     * Null until set; the list is stored, not copied.
     */
    private List<Result> results;

    public List<Result> getResults() {
        return results;
    }

    public void setResults(List<Result> results) {
        this.results = results;
    }
}
