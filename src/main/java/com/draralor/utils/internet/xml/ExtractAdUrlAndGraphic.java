package com.draralor.utils.internet.xml;

import com.draralor.beans.UserDetailsBean;

/**
 * Basic class for extracting a url from HTML 
 */
public class ExtractAdUrlAndGraphic {

    private UserDetailsBean udb = UserDetailsBean.getInstance();
    private String urlStringOfAdvertStart = "https://www.adserver.example/cbs/software/Campaign.asp?cbsId=";
    private String fullAddUrl;
    private String advertHyperlink;
    /**
     * Field initialisers run in order, so udb is set before getCbsId is called. Both are read once
     * per instance.
     */
    private String cbsId = udb.getCbsId();
    private ReadUrlFromWeb ruf;
    private String markup;
    private String imageurl;

    /**
     * Constructor using the default advert url.
     */
    public ExtractAdUrlAndGraphic() {
        //pass string to Web feed reader to get markup string
        processMarkup();
        //split markup at <img src=
        processImageUrl();
        // Markup must be fetched before either extraction, since both read the markup field.
        processAdvertHyperlink();
    }

    /**
     * link replaces only the URL prefix: cbsId is still appended to it in processMarkup.
     */
    public ExtractAdUrlAndGraphic(String link) {
        //pass string to Web feed reader to get markup string
        urlStringOfAdvertStart = link;
        processMarkup();
        //split markup at <img src=
        processImageUrl();
        processAdvertHyperlink();
    }

    /**
     * Markup rereival method which gets fired directly.
     */
    private void processMarkup() {
        //modify the add url by adding the cbs ID text to the url text
        fullAddUrl = urlStringOfAdvertStart + cbsId;
        System.out.println("Processing markup with url string of advert and cbsID of " + cbsId);
        //Attempt to retrieve markup for first ad to display in news window
        try {
            System.out.println("Resulting full add Url: " + fullAddUrl);
            ruf = new ReadUrlFromWeb(fullAddUrl);
            markup = ruf.getMarkup();
        } catch (Exception e) {
            System.out.println("Issue retrieving markup.");
            // An empty markup makes both later extractions fall back to their defaults.
            markup = "";
        }
    }

    /**
     * Image Url processor and retrieval method which gets fired directly.
     */
    private void processImageUrl() {
        try {
            String[] splitMarkup = markup.split("<img src=");
            for (int i = 0; i < splitMarkup.length; i++) {
                System.out.println(splitMarkup[i]);
            }
            //extract image address.
            imageurl = "https://adserver.example" +
                    splitMarkup[1].substring(1, splitMarkup[1].indexOf("\" width=")).trim();
            System.out.println("Extracted image url string: " + imageurl);
        } catch (Exception e) {
            System.out.println("Using default draralor ad");
            imageurl = "https://adserver.example/cbs/ad_images/draralor.jpg";
        }

    }

    /**
     * returns the image url string to the calling class.
     * @return String - the string representation of the ads full url.
     */
    public String getImageUrl() {
        return imageurl;
    }

    private void processAdvertHyperlink() {
        try {
            //Need to extract advert url too
            advertHyperlink = markup.substring(10, markup.indexOf("target") - 2).trim();
            System.out.println("Advert url retrieved from markup: " + advertHyperlink);
        } catch (Exception e) {
            System.out.println("Issue getting url of ad");
            advertHyperlink = "default.htm";
        }
    }

    public String getAdvertHyperlink() {
        return advertHyperlink;
    }
}
