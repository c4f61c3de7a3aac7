/*
 * Carries four strings describing one match: its label, match type, return type and matched
 * substring, through plain Serializable accessors. The fields are package-private, so other
 * classes in this package can also set them directly.
 */
package com.lanrarix.addressing.v1.model;

import java.io.Serializable;

public class MatchDescription implements Serializable{
    String label;
    String matchType;
    String returnType;
    String matchedSubstring;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getMatchType() {
        return matchType;
    }

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    public String getReturnType() {
        return returnType;
    }

    public void setReturnType(String returnType) {
        this.returnType = returnType;
    }

    public String getMatchedSubstring() {
        return matchedSubstring;
    }

    public void setMatchedSubstring(String matchedSubstring) {
        this.matchedSubstring = matchedSubstring;
    }
}
