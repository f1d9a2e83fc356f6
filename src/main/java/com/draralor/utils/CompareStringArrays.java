package com.draralor.utils;

import java.util.Arrays;
import java.util.HashSet;

/**
 * <html>
 * <p/>
 * <div style="background-color:#E3E6EE; border:ridge 1px #565656;
 * border-bottom:ridge 2px #565656; padding:8px; font-family:Verdana, Myriad
 * Pro, Myriad Web, Syntax, sans-serif !important; font-size:10px !important;">
 * Finds the titles in the new array that are not in the old one, together
 * with their corresponding hyperlinks.
 * </div>
 * </html>
 */
public class CompareStringArrays {

    private String[] oldTitles;
    private String[] newTitles;
    private String[] oldHypers;
    private String[] newHypers;
    /**
     * Holds titles at index 0 and their URLs at index 1. Both stay null when any input array is
     * null or a step throws, so callers must expect null elements.
     */
    private Object[] differences = new Object[2];

    /**
     * <html>
     * <p/>
     * <div style="background-color:#E3E6EE; border:ridge 1px #565656;
     * border-bottom:ridge 2px #565656; padding:8px; font-family:Verdana, Myriad
     * Pro, Myriad Web, Syntax, sans-serif !important; font-size:10px
     * !important;">
     * Main constructor
     * </div>
     * </html>
     */
    public CompareStringArrays(String[] oldT, String[] newT, String[] oldH, String[] newH) {
        // Both title arrays are dereferenced here, before the null test in process, so a null
        // title array throws out of the constructor.
        System.out.println("-------------\nOld titles length: " + oldT.length);
        System.out.println("New titles length: " + newT.length + "\n----------------\n");
        // put the constructor titles into the global variables
        oldTitles = oldT;
        newTitles = newT;
        oldHypers = oldH;
        newHypers = newH;
        // All work is done here, so getDifferences is ready as soon as the constructor returns.
        process();
    }

    /**
     * <html>
     * <p/>
     * <div style="background-color:#E3E6EE; border:ridge 1px #565656;
     * border-bottom:ridge 2px #565656; padding:8px; font-family:Verdana, Myriad
     * Pro, Myriad Web, Syntax, sans-serif !important; font-size:10px
     * !important;">
     * Compares old titles with new if none of the arrays is null.
     * </div>
     * </html>
     */
    private void process() {
        // All four arrays must be non-null. Otherwise the comparison is skipped and differences
        // keeps its nulls.
        try {
            // make sure no array is null before comparisson
            if ((oldTitles != null) && (newTitles != null) && (oldHypers != null) && (newHypers != null)) {
                System.out.println("Compairing titles with each other and creating differences as an object array that contains two String arrays of titles and their respective urls");
                choose();
            }
        } catch (Exception e) {
            System.out.println("Null elements compaired. Issue compairing titles with each other: " + e.getMessage());
        }
    }

    /**
     * <html>
     * <p/>
     * <div style="background-color:#E3E6EE; border:ridge 1px #565656;
     * border-bottom:ridge 2px #565656; padding:8px; font-family:Verdana, Myriad
     * Pro, Myriad Web, Syntax, sans-serif !important; font-size:10px
     * !important;">
     * Prints the old and new titles, then compares them.
     * </div>
     * </html>
     */
    private void choose() {
        // print both title arrays
        try {
            System.out.println("Compairing titles in old and new now\n");
            System.out.println("------------Old titles: ");
            for (int i = 0; i < oldTitles.length; i++) {
                System.out.println(oldTitles[i]);
            }
            System.out.println("------------New titles: ");
            for (int i = 0; i < newTitles.length; i++) {
                System.out.println(newTitles[i]);
            }
        } catch (Exception e) {
            System.out.println("issue: " + e.getCause());
        }
        // set the differences array
        compairOldWithNew();
    }

    /**
     * <html>
     * <p/>
     * <div style="background-color:#E3E6EE; border:ridge 1px #565656;
     * border-bottom:ridge 2px #565656; padding:8px; font-family:Verdana, Myriad
     * Pro, Myriad Web, Syntax, sans-serif !important; font-size:10px
     * !important;">
     * Main method that compares old titles with new
     * </div>
     * </html>
     */
    private void compairOldWithNew() {

        // Create sets both tA for the new, tB for old
        HashSet tA = new HashSet();
        // add the new titles
        tA.addAll(Arrays.asList(newTitles));
        // Set matching is exact and case-sensitive, duplicates collapse, and the result follows
        // HashSet order, not feed order. Example: old {A, B} and new {B, C, C} give {C}.
        HashSet tB = new HashSet();
        // add the old titles
        tB.addAll(Arrays.asList(oldTitles));

        // remove from the new titles all those that are also in the old titles
        tA.removeAll(tB);

        // the remaining titles are the differences
        Object[] cleanedT = tA.toArray();

        // print the cleaned data
        try {
            System.out.println("\n-------------Differences in titles:");
            if (cleanedT != null) {
                for (int i = 0; i < cleanedT.length; i++) {
                    System.out.println(cleanedT[i]);
                }
                System.out.println("---------------------------------");
            }
        } catch (Exception e) {
            System.out.println("Issue:" + e.getMessage());
        }

        // construct the final arrays to be returned through getDifferences()
        try {
            // construct new differences array of the appropriate size
            String[] difTits = new String[cleanedT.length];
            // populate above array with elements from cleanedT
            for (int d = 0; d < difTits.length; d++) {
                difTits[d] = (String) cleanedT[d];
            }
            // construct and populate corresponding url string array
            String[] difHypes = new String[difTits.length];

            // Both result entries are set only after the link search finishes, so a throw leaves
            // them unchanged.
            System.out.println("Corresponding hyperlinks:");
            if (difTits != null) {
                // Links are found by exact match against the new titles. If a title appears more
                // than once, the link of the last match wins. A null new title that
                // is not among the old ones throws here.
                for (int i = 0; i < difTits.length; i++) { // compare difTits with new titles and return corresponding hyperlink to index
                    for (int n = 0; n < newTitles.length; n++) {  //iterate through new Titles
                        if (difTits[i].equals(newTitles[n])) {
                            // assign it's corresponding hyperlink to the difHypes array
                            difHypes[i] = newHypers[n];
                            System.out.println(difHypes[i]);
                        }
                    }
                }
            }
            // set the differences as an Object array containing the titles and their urls - difference array
            differences[0] = difTits;
            differences[1] = difHypes;
        } catch (Exception e) {
            System.out.println("Hyper processing issue:" + e.getMessage() + e.getCause());
        }
    }

    /**
     * <html>
     * <p/>
     * <div style="background-color:#E3E6EE; border:ridge 1px #565656;
     * border-bottom:ridge 2px #565656; padding:8px; font-family:Verdana, Myriad
     * Pro, Myriad Web, Syntax, sans-serif !important; font-size:10px
     * !important;">
     * Getter of differences of object.
     * </div>
     * </html>
     */
    public Object[] getDifferences() {
        // Returns the internal array itself, not a copy.
        return differences;
    }
}
