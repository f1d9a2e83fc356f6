/*
 * Keeps one shared record of the currently live user-feed and Draralor-feed titles and urls, with
 * no other logic; callers reach it through getInstance and read back exactly the arrays they
 * stored.
 */
package com.draralor.beans;

/**
 *
 * Holds the titles and urls of the currently live user feed and
 * Draralor feed.
 *
 */
public class LiveFeedsBean {

    private String[] urls;
    private String[] titles;
    private String[] draralorTitles;
    private String[] draralorUrls;
    private static LiveFeedsBean instance = null;

    protected LiveFeedsBean() {

        System.out.println("com.draralor.beans\n--------------CurrentFeedsBean()-----------------\n");

    }

    /**
     * Creates the object on first use and prints a header once; the stored arrays stay null until
     * they are set.
     */
    public static LiveFeedsBean getInstance() {

        if (instance == null) {
            instance = new LiveFeedsBean();
        }

        return instance;
    }

    public void setTitles(String[] tits) {
        titles = tits;
    }

    public void setUrls(String[] u) {
        urls = u;
    }

    public String[] getCurrentTitles() {
        return titles;
    }

    public String[] getCurrentUrls() {
        return urls;
    }

    public void setCurrentDraralorTitles(String[] tit) {
        draralorTitles = tit;
    }

    /**
     * The parameter shadows the urls field, so only draralorUrls changes.
     */
    public void setCurrentDraralorUrls(String[] urls) {
        draralorUrls = urls;
    }

    public String[] getCurrentDraralorTitles() {
        return draralorTitles;

    }

    public String[] getCurrentDraralorUrls() {
        return draralorUrls;

    }
}
