/*
 * Keeps a shared set of user-feed and Draralor-feed titles and urls and writes them to the "ser/"
 * folder on request. It has its own singleton field, so arrays stored here are not seen through
 * CheckFeedsBean, and the reverse. Callers store arrays with the setters, then call serialize or
 * serializeDraralor, each of which reads the arrays stored at that moment.
 */
package com.draralor.beans;

import com.draralor.serialized.SerializedExtractedXMLScrollerData;
import com.draralor.serialized.SerializedDraralorFeedData;
import com.draralor.utils.io.serializing.Serializer;

/**
 * Holds the titles and urls of the user feed and of the Draralor feed
 * and serializes them to the "ser/" folder.
 */
public class FeedsCheckBean {

    private String[] urls;
    private String[] titles;
    private static FeedsCheckBean instance = null;
    private String[] draralorTitles;
    private String[] draralorUrls;
    private String[] offlineTitles;
    private String[] offlineHyperlinks;
    


    protected FeedsCheckBean() {
        System.out.println("com.examplesoft.beans\n--------------CheckFeedsBean()-----------------\n");
    }

    /**
     * The first call creates the object and prints a header; later calls return the same object
     * unchanged.
     */
    public static FeedsCheckBean getInstance() {

        if (instance == null) {
            instance = new FeedsCheckBean();
        }

        return instance;
    }

    public void setTitles(String[] tits) {
        titles = tits;
    }

    public void setUrls(String[] u) {
        urls = u;
    }

    /**
     * The parameter shadows the urls field, so this writes only draralorUrls and leaves the
     * user-feed urls alone.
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
        // Wraps the stored user-feed arrays as they are; nothing here checks that titles and urls
        // have equal length.
        SerializedExtractedXMLScrollerData sex = new SerializedExtractedXMLScrollerData(titles, urls);

        try {

            // The Serializer does its work while being constructed, since the object is dropped at
            // once; any exception is printed and swallowed, so the caller cannot tell that the
            // write failed.
            new Serializer(sex, "ser/");

        } catch (Exception e) {
            System.out.println("Cannot serialize user feed data: " + e.getMessage());
        }

    }

    public void serializeDraralor() {

        SerializedDraralorFeedData snfd = new SerializedDraralorFeedData(draralorTitles, draralorUrls);
        try {
            // Draralor data goes to the same "ser/" folder as the user feed, but in a separate
            // holder type.
            new Serializer(snfd, "ser/");
        } catch (Exception ex) {
            System.out.println("Cannot serilaize Draralor feed data: " + ex.getMessage());
        }


    }
}
