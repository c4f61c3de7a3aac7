/*
 * Holds one candidate address as public string fields and renders it as a single comma-separated
 * line: firm and urb, then street, then city, state and ZIP.
 */
package com.lanrarix.addressing.finalist;

import java.io.Serializable;

@SuppressWarnings("unused") //Accessed via JNI
public class Candidate implements Serializable {
    public String firm;
    public String urb;
    public String range;
    public String preDir;
    public String streetName;
    public String suffix;
    public String postDir;
    public String unit1;
    public String range1;
    public String unit2;
    public String range2;
    public String rangeLow;
    public String rangeHi;
    public String eob;
    public String pmbUnit;
    public String pmbNumber;
    public String city;
    public String state;
    public String zip;

    private boolean isMilitary() {
        String s = state.toUpperCase();
        if (s.equals("AA") || s.equals("AE") || s.equals("AP"))
            return true;
        return false;
    }

    /**
     * Returns range as is only when it is non-empty and rangeLow equals rangeHi. Otherwise it
     * builds low-high and, when they differ, appends eob in parentheses; for example, low "100",
     * high "198" and eob "E" give "100-198(E)".
     */
    public String getRange() {
        String rtn = range;

        if (range.isEmpty() || !rangeLow.equals(rangeHi))
            rtn = rangeLow + "-" + rangeHi;

        if (!rangeLow.equals(rangeHi))
            rtn += "(" + eob + ")";

        return rtn;
    }

    /**
     * "PO BOX" and the military states put the name before the range. The "RR " and "HC " checks
     * include the trailing space. Any other street starts with the range, which has no leading
     * space.
     */
    public String getStreet() {
        String name = streetName.toUpperCase();
        String str;
        if (name.equals("PO BOX"))
            str = getData(streetName) + " " + getRange();
        else if (name.equals("RR ") || name.equals("HC ") || isMilitary())
            str = getData(streetName) + " BOX " + getRange();
        else
            str = getRange() + getData(preDir) + getData(streetName) + getData(suffix) + getData(postDir) + getData(unit1) + getData(range1) + getData(unit2) + getData(range2) + getData(pmbUnit) + getData(pmbNumber);
        return str;
    }

    public String getLastLine() {
        return getData(city) + getData(state) + getData(zip);
    }

    @Override
    public String toString() {
        return getData(firm) +  getData(urb) + "," + getStreet() + "," + getLastLine();
    }

    private String getData(String d) {
        return (d.length() > 0) ? " " + d : "";
    }
}
