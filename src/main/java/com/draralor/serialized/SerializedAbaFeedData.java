/*
 * Carries a pair of headline and link arrays through Java serialization; the constructor keeps the
 * given array references as they are, and toString returns a fixed label.
 */
package com.draralor.serialized;

public class SerializedAbaFeedData implements java.io.Serializable {

    private String[] abaHeadlines;
    private String[] abaLinks;

    public SerializedAbaFeedData(String[] theHeadlines, String[] theLinks) {
        this.abaHeadlines = theHeadlines;
        this.abaLinks = theLinks;
    }

    @Override
    public String toString() {
        return "AbaData";
    }

    public String[] getAbaHeadlines() {
        return abaHeadlines;
    }

    public String[] getAbaLinks() {
        return abaLinks;
    }


}
