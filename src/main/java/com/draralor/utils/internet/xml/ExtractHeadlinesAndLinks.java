package com.draralor.utils.internet.xml;

import java.util.Vector;

/**
 * Splits the markup on tag text rather than parsing XML. Each instance fills only one of titles or
 * links, chosen by whatToExtract.
 */
public class ExtractHeadlinesAndLinks {

    private String theMarkup;
    private String[] titles;
    private String[] links;
    private String[] descriptions;
    int titlesOrLinks;

    /**
     * Constructor that does not process the markup.
     */
    public ExtractHeadlinesAndLinks(String markup) {
    }

    /**
     * This constructor extracts and populates the internal list of titles or
     * links from the feed markup string.
     * @param markup String - the markup to process i.e. extract
     * @param whatToExtract int - 1 for titles - 2 for links
     */
    public ExtractHeadlinesAndLinks(String markup, int whatToExtract) {
        titlesOrLinks = whatToExtract;
        System.out.println("----------ExtractHeadlinesAndLinks(String markup, int whatToExtract)---------------\n");
        //keep a copy of the markup
        theMarkup = markup;
        // Values other than 1 or 2 extract nothing, and the getters then return null.
        extract(titlesOrLinks);
    }

    
    /**
     * This method decides what to extract either titles or links from the rss
     * markup. The method ensures that the correct label is used for the data wanted.
     * @param titlesOrLinks - 1 for extract titles, 2 for extract links.
     */
    private void extract(int titlesOrLinks) {
        //call appropriate method depending on what is desired
        if (titlesOrLinks == 1) {
            extractTitles();
        }
        if (titlesOrLinks == 2) {
            extractLinks();
        }
    }

    /**
     * This method steps through the page markup and creates an array of titles.
     */
    public void extractTitles() {
        System.out.println("Extracting titles:");
        //fix for variable case of extraction string
        String[] rawTitlesProcessing = theMarkup.split("<title");
        // A split that finds no tag gives the whole markup as its only element.
        if (rawTitlesProcessing.length == 1) {
            rawTitlesProcessing = theMarkup.split("<Title");
            if (rawTitlesProcessing.length == 1) {
                rawTitlesProcessing = theMarkup.split("<TITLE");
            }
        }
        //instantiate a vector
        Vector v = new Vector();
        //loop through new array and find indeces of <tags
        
        for (int i = 1; i < rawTitlesProcessing.length; i++) {
            int lessThanChar = rawTitlesProcessing[i].indexOf('<');
            //also need to account for CDATA tags as headline may be stored in these tags
            int greaterThanChar;
            try {
                greaterThanChar = rawTitlesProcessing[i].indexOf('>');
            } catch (Exception e) {
                System.out.println("No extra > tags");
            } finally {
                // Element starts with the '>' of the opening tag, which index 1 skips, and ends at
                // the next '<'. If no '<' follows, substring throws out of extractTitles.
                String titleFound = rawTitlesProcessing[i].substring(1, lessThanChar);
                try {
                    // Only matters when the tag has attributes. For `<title type="x">News</title>`
                    // the text up to '<' is `type="x">News`, which this cuts to "News". With no
                    // '>', indexOf gives -1 and the text is kept whole.
                    greaterThanChar = titleFound.indexOf('>');
                    titleFound = titleFound.substring(greaterThanChar + 1);
                } catch (Exception e) {
                    System.out.println("No need to make an updated substring based on non existent > tag");
                }
                v.add(titleFound);
            }

        }
        // Holds every matching element in document order, so a channel title comes ahead of the
        // item titles.
        titles = (String[]) v.toArray((new String[v.size()]));
    }

  
    /**
     * This method steps through the page markup and creates an array of links.
     */
    public void extractLinks() {
        System.out.println("Extracting links:");
        String[] rawLinksProcessing = theMarkup.split("<link");
        // A split that finds no tag gives the whole markup as its only element.
        if (rawLinksProcessing.length == 1) {
            rawLinksProcessing = theMarkup.split("<Link");
            if (rawLinksProcessing.length == 1) {
                rawLinksProcessing = theMarkup.split("<LINK");
            }
        }
        Vector v = new Vector();
        for (int i = 1; i < rawLinksProcessing.length; i++) {
            int lessThanChar = rawLinksProcessing[i].indexOf('<');
            int greaterThanChar;
            try {
                greaterThanChar = rawLinksProcessing[i].indexOf('>');
            } catch (Exception e) {
                System.out.println("No extra > tags");
            } finally {
                // Same cut as for titles: skip the tag's '>' and stop at the next '<'. A missing
                // '<' throws out of extractLinks.
                String linkFound = rawLinksProcessing[i].substring(1, lessThanChar);
                try {
                    greaterThanChar = linkFound.indexOf('>');
                    linkFound = linkFound.substring(greaterThanChar + 1);
                } catch (Exception e) {
                    System.out.println("No need to make an updated substring based on non existent > tag");
                }
                v.add(linkFound);
            }

        }
        links = (String[]) v.toArray((new String[v.size()]));
    }

   
    /**
     * Get the newly recnstitued titles
     * @return Array of Strings the titles of the latest news.
     */
    public String[] getTitles() {
        return titles;
    }

    /**
     * Get the newly recnstitued links
     * @return Array of Strings the links of the latest news.
     */
    public String[] getLinks() {
        return links;
    }

    /**
     * Get the newly recnstitued descriptions
     * @return Array of Strings the descriptions of the latest news.
     */
    public String[] getDescriptions() {
        return descriptions;
    }
}
