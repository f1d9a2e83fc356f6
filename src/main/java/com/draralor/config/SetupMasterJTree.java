package com.draralor.config;

import com.draralor.utils.io.reading.ParseReadRSS;

import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The tree root and parse results are static. Each new instance rebuilds them and replaces the
 * tree that earlier instances return.
 */
public class SetupMasterJTree {
    
    private static DefaultMutableTreeNode top;
    private static DefaultMutableTreeNode feedUrl;
    private DefaultMutableTreeNode category;
    private static ParseReadRSS pr;
    private static String[] catagories; 
    private static Vector categorisedUrlsAndIndexes;
    
    public SetupMasterJTree(){
        buildJTree();
    }
    
    
 
    public DefaultMutableTreeNode getTree(){
        return top;
    }

    /**
     * Builds a root node with one child per category and one leaf per matching row. The work is
     * categories times rows.
     */
    private void buildJTree(){    
       
        top = new DefaultMutableTreeNode("RSS Feeds");
        //now extract the categories from the rss list
        pr = new ParseReadRSS();
        catagories = pr.getCatagories();
        int noOfCatagories = catagories.length;
        //catagories will now hold all the uniqe catagories from the rss list
        
        //now get all categorisedUrlsAndIndexes pairs out from the pr object
        categorisedUrlsAndIndexes = pr.getRowData();    
        
        //do as arraylist.get only allows Objects to be returned and we need string[] to be returned.
        String[] theCurrentRowData = new String[3];   
        System.out.println("");
        System.out.println("---------------------------------------------------------");
        // This count drives the row loop. If it is larger than the vector's size, get throws.
        int noOfRows = pr.getNoOfRows();
        
        //for every catagory...
        for(int i = 0; i < noOfCatagories; i++){
            System.out.print("Outer loop is processing: " + catagories[i] + "\n" );
                   
            //create a category and add it to the tree...
            category = new DefaultMutableTreeNode(catagories[i]);
            top.add(category);
            
            //now populate the catagory...
            //for all records stored in categorised urls and index pairs...
            for(int r = 0; r < noOfRows; r++){
		// Each row must be a String[] of at least three entries: index 0 is the category and index
		// 2 is the leaf label.
		theCurrentRowData = (String[])categorisedUrlsAndIndexes.get(r);
                //find the corresponding catagory name
                //if the catagory values match...
                if (theCurrentRowData[0].equalsIgnoreCase(catagories[i])){
                    //...add a new child feed under it.
                    //get the feed title
                    feedUrl = new DefaultMutableTreeNode(theCurrentRowData[2]);
                    category.add(feedUrl);
                }
            }
        }   
    }
}
