/*
 * Holds headline and link arrays for Java serialization, returned by reference from the getters;
 * the no-argument constructor leaves both arrays null, and toString returns a fixed label rather
 * than any content.
 */
package com.draralor.serialized;

public class SerializedDraralorFeedData implements java.io.Serializable {

    private String[] draralorHeadlines;
    private String[] draralorLinks;


    public SerializedDraralorFeedData() {

    }

    public SerializedDraralorFeedData(String[] nsFeedHeadlines, String[] nsFeedLinks) {

        this.draralorHeadlines = nsFeedHeadlines;
        this.draralorLinks = nsFeedLinks;


    }

    public String[] getHeadlines() {
        return draralorHeadlines;
    }

    public String[] getLinks() {
        return draralorLinks;
    }

    @Override
    public String toString() {
        return "nsData";
    }

}
