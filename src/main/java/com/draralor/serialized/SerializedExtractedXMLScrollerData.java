/*
 * Wraps headline and link arrays for Java serialization, storing the given references without
 * copying; the no-argument constructor leaves both null, so the getters then return null, and
 * toString gives a fixed label.
 */
package com.draralor.serialized;

public class SerializedExtractedXMLScrollerData implements java.io.Serializable {

    private String[] theHeadlines;
    private String[] theLinks;


    public SerializedExtractedXMLScrollerData() {

    }

    public SerializedExtractedXMLScrollerData(String[] headlines, String[] links) {
        // Trace output to standard out on every two-argument construction.
        System.out.println("com.draralor.serialized\n-----SerializedExtractedXMLScrollerData(String[] titles, String[] hyperlinks)-----");
        this.theHeadlines = headlines;
        this.theLinks = links;


    }

    public String[] getHeadlines() {
        return theHeadlines;
    }

    public String[] getLinks() {
        return theLinks;
    }

    @Override
    public String toString() {
        return "scrollerData";
    }

}
