/*
 * Wraps the list of prediction candidates; the list is null until set and is stored as passed, so
 * changes to it show through the getter.
 */
package com.lanrarix.addressing.v1.model;

import java.io.Serializable;
import java.util.List;

/**
 * Candidates returned by predict.
 */
public class PredictionResponse implements Serializable {
    private List<PredictionResult> results;

    public List<PredictionResult> getResults() {
        return results;
    }

    public void setResults(List<PredictionResult> results) {
        this.results = results;
    }
}
