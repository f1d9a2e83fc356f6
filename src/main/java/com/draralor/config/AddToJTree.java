/*
 * Builds one feed-list record from a category and a URL, tells whether that category is new among
 * the unique categories held by FeedParamsBean, and hands the record to WriteRSS. The flag starts
 * true and only processForCatagory can clear it, so call that method before isNew.
 */
package com.draralor.config;

import com.draralor.beans.FeedParamsBean;
import com.draralor.utils.io.writing.WriteRSS;

public class AddToJTree{
    
    private boolean newCatagory;
    private String existingFeedListString;
    private FeedParamsBean fsb;

    public AddToJTree(String category, String url){
        
        this.newCatagory = true;
        fsb = FeedParamsBean.getInstance();

        existingFeedListString = fsb.getRawFeedlistString();

        //now create the record to insert
        existingFeedListString = "\n" + category.toUpperCase().trim() + "; #;" + url+ ";";
        
    }

    /**
     * Writes only the record built in the constructor; for example category " news " and URL u
     * give a newline followed by NEWS; #;u; and the URL itself is not trimmed.
     */
    public void writeFeedlist(){
        new WriteRSS(existingFeedListString);
    }

    public void processForCatagory(String category){

        String[] cats = fsb.getUniqueCatagories();
        System.out.println("Cats length from bean in AddToJTree is: " + cats.length);

        for(int i = 0; i < cats.length; i++){
            // Matching ignores case and outer spaces; once a match clears the flag, nothing sets
            // it back to true.
            if (cats[i].trim().equalsIgnoreCase(category.trim())){
                System.out.println(cats[i] + " compared to " + category + ": MATCH!");
                newCatagory = false;
                break;
            }
        }
    }
    
    public boolean isNew(){
        return newCatagory;
    }

}
