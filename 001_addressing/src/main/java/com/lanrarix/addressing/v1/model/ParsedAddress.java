/*
 * Holds a parse score and a list of field classifications in package-private fields with plain
 * accessors; neither value is checked or defaulted, so both start null.
 */
package com.lanrarix.addressing.v1.model;

import java.io.Serializable;
import java.util.List;

public class ParsedAddress implements Serializable{
    Integer score;

    List<ParsedFieldClassification> classifications;

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public List<ParsedFieldClassification> getClassifications() {
        return classifications;
    }

    public void setClassifications(List<ParsedFieldClassification> classifications) {
        this.classifications = classifications;
    }
}
