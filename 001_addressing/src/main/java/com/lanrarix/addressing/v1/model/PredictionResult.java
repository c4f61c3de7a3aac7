/*
 * Extends Result with a prediction string and a Distance. The JSON property order puts these two
 * first, ahead of the other listed names, and Jackson writes any property not listed after the
 * listed ones.
 */
package com.lanrarix.addressing.v1.model;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonPropertyOrder({
        "prediction", "distance", "score", "address", "addressLines", "location", "parsed", "explanation", "customFields"
})
public class PredictionResult extends Result {
    private String prediction;
    private Distance distance;

    public String getPrediction() {
        return prediction;
    }

    public void setPrediction(String prediction) {
        this.prediction = prediction;
    }

    public Distance getDistance() {
        return distance;
    }

    public void setDistance(Distance distance) {
        this.distance = distance;
    }
}
