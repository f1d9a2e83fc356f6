/*
 * Keeps one shared set of user-feed and Draralor-feed titles and urls and writes them to disk on
 * request. Callers get the single object through getInstance and store arrays with the setters.
 * They then call serialize or serializeDraralor, which wrap the stored arrays in a serializable
 * holder and pass it to Serializer with the folder "ser/". Both write methods read whatever arrays
 * are stored at the moment of the call, so the setters must run first.
 */
package com.draralor.beans;

import com.draralor.serialized.SerializedExtractedXMLScrollerData;
import com.draralor.serialized.SerializedDraralorFeedData;
import com.draralor.utils.io.serializing.Serializer;

/**
 * Holds the titles and urls of the user feed and of the Draralor feed
 * and serializes them to the "ser/" folder.
 */
public class CheckFeedsBean {

    private String[] urls;
    private String[] titles;
    /**
     * Set on the first getInstance call and kept from then on.
     */
    private static CheckFeedsBean instance = null;
    private String[] draralorTitles;
    private String[] draralorUrls;
    private String[] offlineTitles;
    private String[] offlineHyperlinks;
    


    protected CheckFeedsBean() {
        System.out.println("com.draralor.beans\n--------------CheckFeedsBean()-----------------\n");
    }

    /**
     * Builds the object lazily on first use; every later call returns that same object, so data
     * stored by one caller is visible to all others.
     */
    public static CheckFeedsBean getInstance() {

        if (instance == null) {
            instance = new CheckFeedsBean();
        }

        return instance;
    }

    /**
     * Stores the caller's array itself, not a copy, so later writes into that array show up here
     * and in anything serialized afterwards.
     */
    public void setTitles(String[] tits) {
        titles = tits;
    }

    public void setUrls(String[] u) {
        urls = u;
    }

    /**
     * The parameter shadows the urls field, so only draralorUrls changes here.
     */
    public void setCurrentDraralorUrls(String[] urls) {
        draralorUrls = urls;
    }

    public void setCurrentDraralorTitles(String[] tits) {
        draralorTitles = tits;
    }

    public String[] getCurrentDraralorTitles() {
        return draralorTitles;
    }

    public String[] getCurrentDraralorUrls() {
        return draralorUrls;
    }

    public String[] getCurrentTitles() {
        return titles;
    }

    public String[] getCurrentUrls() {
        return urls;
    }
    /*
    Builds copies of the titles and links for offline mode, headed by an
    offline notice, with every link pointing to default.htm.
     */

    private void appendOfflineData() {
        System.out.println("\nAppending offline data to original feed");
        offlineTitles = new String[titles.length + 1];
        offlineHyperlinks = new String[urls.length + 1];
        offlineTitles[0] = "Offline mode. Using cached data: ";
        offlineHyperlinks[0] = "default.htm";
        for (int i = 0; i < titles.length; i++) {
            offlineTitles[i + 1] = titles[i];
            offlineHyperlinks[i + 1] = "default.htm";
        }
    }

    public void serialize() {
        System.out.println("\nSerializing from within ExtractHeadlinesAndLinks(String markup)");
        try {
            System.out.print("Appending offline data.");
        } catch (Exception ex) {
            System.out.println("Cant append offline data: " + ex.getMessage());
        }
        System.out.println("Passing titles and links to SerializedExtractedXMLScrollerData");
        SerializedExtractedXMLScrollerData sex = new SerializedExtractedXMLScrollerData(titles, urls);

        try {

            // The Serializer is created and not kept, so all of its work and any failure happen
            // during construction; a failure is only printed, and serialize returns normally
            // either way.
            new Serializer(sex, "ser/");

        } catch (Exception e) {
            System.out.println("Cannot serialize user feed data: " + e.getMessage());
        }

    }

    public void serializeDraralor() {

        // Pairs the Draralor titles and urls exactly as stored; nothing checks that the two arrays
        // have equal length.
        SerializedDraralorFeedData snfd = new SerializedDraralorFeedData(draralorTitles, draralorUrls);
        try {
            new Serializer(snfd, "ser/");
        } catch (Exception ex) {
            System.out.println("Cannot serilaize Draralor feed data: " + ex.getMessage());
        }


    }
}
